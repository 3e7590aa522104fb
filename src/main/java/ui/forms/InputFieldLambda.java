/*
 * Replays InputFields.inputField with the arguments captured at construction, so the same field
 * can be drawn again with the composer passed to invoke.
 */
package ui.forms;

import app.forms.FormFieldState;
import composables.InputFields;
import compose.ComposeRecomposeUtils;
import compose.Composer;
import focus.FocusState;
import formstate.InputState;
import functions.Function2;
import runtime.Unit;

public final class InputFieldLambda implements Function2 {
    public final boolean enabled;
    public final FormFieldState textStyle;
    public final InputState inputState;
    public final int labelRes;
    public final FocusState focusState;
    public final boolean readOnly;
    public final Function2 onChange;
    public final int changedFlags;
    public final int defaultFlags;

    public InputFieldLambda(boolean enabled, FormFieldState textStyle, InputState inputState, int labelRes, FocusState focusState, boolean readOnly, Function2 onChange, int changedFlags, int defaultFlags) {
        this.enabled = enabled;
        this.textStyle = textStyle;
        this.inputState = inputState;
        this.labelRes = labelRes;
        this.focusState = focusState;
        this.readOnly = readOnly;
        this.onChange = onChange;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer current = (Composer)composer;
        ((Integer)changed).getClass();
        // Just above, a null changed argument throws NullPointerException and a non-Integer throws
        // ClassCastException; otherwise its value is ignored.
        int defaults = this.defaultFlags;
        // The stored changed flags get their lowest bit set before passing through
        // updateChangedFlags, while the default flags are passed unchanged. For example, stored
        // flags 6 become 7 before the update.
        InputFields.inputField(this.enabled, this.textStyle, this.inputState, this.labelRes, this.focusState, this.readOnly, this.onChange, current, ComposeRecomposeUtils.updateChangedFlags(this.changedFlags | 1), defaults);
        return Unit.INSTANCE;
    }
}
