/*
 * Keeps every argument of one AppComponents.textField call, including two flag words, and replays
 * that call with the composer given to invoke.
 */
package app.forms;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

public final class TextFieldContent implements Da.o_2 {

    public final b1.x_2 $field;
    public final boolean $enabled;
    public final boolean $readOnly;
    public final String $label;
    public final String $supportingText;
    /**
     * The input type is held as a FieldItem, the same base that DropdownData extends.
     */
    public final FieldItem $inputType;
    public final boolean $singleLine;
    public final boolean $isError;
    public final Modifier $modifier;
    public final b1.G_2 $options;
    public final M.h0_2 $rules;
    public final M.g0_2 $imeAction;
    public final Function1 $onValueChange;
    public final Function1 $onFocus;
    public final int $flags;
    public final int $extraFlags;

    /**
     * Parameters are stored in the order given, with no checks, so supportingText and the
     * callbacks reach textField exactly as passed, null included.
     */
    public TextFieldContent(b1.x_2 field, boolean enabled, boolean readOnly, String label, String supportingText, FieldItem fieldItem, boolean singleLine, boolean isError, Modifier modifier, b1.G_2 options,
            M.h0_2 rules, M.g0_2 imeAction, Function1 onValueChange, Function1 onFocus, int flags, int extraFlags) {
        this.$field = field;
        this.$enabled = enabled;
        this.$readOnly = readOnly;
        this.$label = label;
        this.$supportingText = supportingText;
        this.$inputType = fieldItem;
        this.$singleLine = singleLine;
        this.$isError = isError;
        this.$modifier = modifier;
        this.$options = options;
        this.$rules = rules;
        this.$imeAction = imeAction;
        this.$onValueChange = onValueChange;
        this.$onFocus = onFocus;
        this.$flags = flags;
        this.$extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        a0.m_2 composer = (a0.m_2) obj;
        ((Integer) obj2).intValue();
        // Only the first flag word gets its lowest bit set before a0.c_2.w, so with flags 0 and
        // extraFlags 0 the call gets w(1) and w(0).
        int changed = a0.c_2.w(this.$flags | 1);
        int changed1 = a0.c_2.w(this.$extraFlags);
        b1.x_2 field = this.$field;
        Function1 onValueChange = this.$onValueChange;
        Function1 onFocus = this.$onFocus;
        // The argument order matches the constructor's, except that the composer and the two
        // derived flags come last.
        AppComponents.textField(field, this.$enabled, this.$readOnly, this.$label, this.$supportingText, this.$inputType, this.$singleLine, this.$isError, this.$modifier, this.$options, this.$rules, this.$imeAction, onValueChange, onFocus, composer, changed, changed1);
        return na.B_2.a;
    }
}
