/*
 * Captures all arguments of one UiError.formField call and replays that call with the composer
 * passed to invoke.
 */
package app.forms;

import androidx.compose.ui.Modifier;

import app.subscription.UiError;

public final class FormFieldWrapper implements Da.o_2 {
    public final ComposerState $container;
    public final Modifier $modifier;
    public final Da.o_2 $content;
    public final boolean $enabled;
    /**
     * maxLength can be null, and null is forwarded to formField as is.
     */
    public final Integer $maxLength;
    public final boolean $readOnly;
    public final boolean $singleLine;
    public final r0.r_2 $focusRequester;
    public final int $index;
    public final int $changed;

    public FormFieldWrapper(ComposerState composerState, Modifier modifier, Da.o_2 content, boolean enabled, Integer maxLength, boolean readOnly, boolean singleLine, r0.r_2 focusRequester, int index, int changed) {
        this.$container = composerState;
        this.$modifier = modifier;
        this.$content = content;
        this.$enabled = enabled;
        this.$maxLength = maxLength;
        this.$readOnly = readOnly;
        this.$singleLine = singleLine;
        this.$focusRequester = focusRequester;
        this.$index = index;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a0.m_2 composer = (a0.m_2) obj;
        ((Integer) obj2).intValue();
        // The stored $changed gets its lowest bit set before a0.c_2.w, so 0 becomes 1 and 6
        // becomes 7. Unlike OutlinedFieldWrapper, there is no defaults word.
        int changed = a0.c_2.w(this.$changed | 1);
        r0.r_2 focusRequester = this.$focusRequester;
        int index = this.$index;
        UiError.formField(this.$container, this.$modifier, this.$content, this.$enabled, this.$maxLength, this.$readOnly, this.$singleLine, focusRequester, index, composer, changed);
        return na.B_2.a;
    }
}
