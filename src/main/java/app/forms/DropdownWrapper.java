/*
 * Draws an outlined field around the stored content, with fixed enabled and leading arguments,
 * unless the skip check holds.
 */
package app.forms;

import androidx.compose.ui.Modifier;

import app.subscription.UiError;

public final class DropdownWrapper implements Da.o_2 {
    public final ComposerState $container;
    public final Modifier $modifier;
    public final Da.o_2 $content;
    public final boolean $wide;
    public final boolean $space;
    public final r0.r_2 $focusRequester;
    public final int $index;

    public DropdownWrapper(ComposerState composerState, Modifier modifier, Da.o_2 content, boolean wide, boolean space, r0.r_2 focusRequester, int index) {
        this.$container = composerState;
        this.$modifier = modifier;
        this.$content = content;
        this.$wide = wide;
        this.$space = space;
        this.$focusRequester = focusRequester;
        this.$index = index;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a0.m_2 composer = (a0.m_2) obj;
        a0.q_2 skippingComposer;
        // If the low bits of the second argument equal 2 and B() returns true, the R() path is
        // taken and nothing is drawn.
        if ((((Number) obj2).intValue() & 3) == 2 && (skippingComposer = (a0.q_2) composer).B()) {
            skippingComposer.R();
        } else {
            // Enabled is always true and leading always null here, with 0 and 128 as the last two
            // arguments.
            UiError.outlinedField(true, this.$container, this.$modifier, this.$content, this.$wide, this.$space, this.$focusRequester, null, this.$index, composer, 0, 128);
        }
        return na.B_2.a;
    }
}
