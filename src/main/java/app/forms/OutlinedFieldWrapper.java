/*
 * Stores every argument of one UiError.outlinedField call, including enabled and leading content,
 * and repeats the call each time it is invoked.
 */
package app.forms;

import androidx.compose.ui.Modifier;

import app.subscription.UiError;

public final class OutlinedFieldWrapper implements Da.o_2 {
    public final boolean $enabled;
    public final ComposerState $container;
    public final Modifier $modifier;
    public final Da.o_2 $content;
    public final boolean $wide;
    public final boolean $space;
    public final r0.r_2 $focusRequester;
    /**
     * $leading may be null, since DropdownWrapper passes null in the same position.
     */
    public final Da.o_2 $leading;
    public final int $index;
    public final int $changed;
    public final int $default;

    public OutlinedFieldWrapper(boolean enabled, ComposerState composerState, Modifier modifier, Da.o_2 content, boolean wide, boolean space, r0.r_2 focusRequester, Da.o_2 leading, int index, int changed,
            int defaults) {
        this.$enabled = enabled;
        this.$container = composerState;
        this.$modifier = modifier;
        this.$content = content;
        this.$wide = wide;
        this.$space = space;
        this.$focusRequester = focusRequester;
        this.$leading = leading;
        this.$index = index;
        this.$changed = changed;
        this.$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a0.m_2 composer = (a0.m_2) obj;
        ((Integer) obj2).intValue();
        // Only $changed gets its lowest bit set before a0.c_2.w, so 2 becomes 3, and $default is
        // passed as stored. No skip condition is checked here, so every invoke makes the call.
        int changed = a0.c_2.w(this.$changed | 1);
        int index = this.$index;
        int defaults = this.$default;
        UiError.outlinedField(this.$enabled, this.$container, this.$modifier, this.$content, this.$wide, this.$space, this.$focusRequester, this.$leading, index, composer, changed, defaults);
        return na.B_2.a;
    }
}
