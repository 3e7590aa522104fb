/*
 * Composes one form input block from thirteen captured values: an input row, then an animated
 * error message, then animated text fields. The enabled flag picks between two field renderers,
 * each inside its own replace group. inputState decides the label index and whether the error and
 * the text fields appear. When the composer reports unchanged inputs and may skip, the whole block
 * is skipped.
 */
package ui.forms;

import app.forms.ComposerState;
import app.forms.FormFieldState;
import app.subscription.UiError;
import app.ui.links.FormError;
import androidx.compose.ui.Modifier;
import composables.InputFields;
import compose.Composer;
import compose.ComposerImpl;
import focus.FocusState;
import formstate.InputState;
import functions.Function0;
import functions.Function2;
import lambda.ComposableLambda;
import lambda.ComposableLambdaFactory;
import modifiers.ModifierCompanion;
import runtime.Unit;
import textfield.TextFieldLambda;

public final class InputFieldsContent implements Function2 {
    public final boolean enabled;
    public final InputState inputState;
    public final boolean visible;
    public final ComposerState keyboardType;
    public final FocusState focusState;
    public final FormFieldState label;
    public final FocusState value;
    public final FormError error;
    public final boolean isFocused;
    public final Function0 onDone;
    public final boolean hasError;
    public final FormFieldState hint;
    public final FocusState errorState;

    public InputFieldsContent(boolean enabled, InputState inputState, boolean visible, ComposerState keyboardType, FocusState focusState, FormFieldState label, FocusState value, FormError error, boolean isFocused, Function0 onDone, boolean hasError, FormFieldState hint, FocusState errorState) {
        this.enabled = enabled;
        this.inputState = inputState;
        this.visible = visible;
        this.keyboardType = keyboardType;
        this.focusState = focusState;
        this.label = label;
        this.value = value;
        this.error = error;
        this.isFocused = isFocused;
        this.onDone = onDone;
        this.hasError = hasError;
        this.hint = hint;
        this.errorState = errorState;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer current = (Composer)composer;
        ComposerImpl skipping;
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((((Number)changedFlags).intValue() & 3) == 2 && (skipping = (ComposerImpl)current).getSkipping()) {
            skipping.skipToGroupEnd();
        } else {
            // Each branch opens a replace group under its own key and closes it with end, so the
            // composer can tell the two layouts apart when enabled changes.
            if (this.enabled) {
                ComposerImpl group = (ComposerImpl)current;
                group.startReplaceGroup(1694424527);
                // The label index is 6 while the remaining fields are being entered and 7 in any
                // other state, including a null inputState.
                int labelIndex = this.inputState == InputState.InputtingRemainingFields ? 6 : 7;
                ComposableLambda content = ComposableLambdas.firstLambda;
                // The enabled branch passes keyboardType, focusState and firstLambda, with null,
                // null, false and true in the fixed slots.
                UiError.inputRow(this.visible, this.keyboardType, null, null, false, true, this.focusState, content, labelIndex, group, 12779584, 28);
                group.end(false);
            } else {
                ComposerImpl group = (ComposerImpl)current;
                group.startReplaceGroup(1694926014);
                int labelIndex = this.inputState == InputState.InputtingRemainingFields ? 6 : 7;
                ComposableLambda content = ComposableLambdas.secondLambda;
                // The disabled branch instead passes label, value and secondLambda, with readOnly
                // forced to false.
                InputFields.inputField(this.visible, this.label, this.inputState, labelIndex, this.value, false, content, group, 1572864, 32);
                group.end(false);
            }

            // For example, InputtingPrimaryField with a non-null error gives true.
            // InputtingRemainingFields always gives false, and so does a null error.
            boolean showError = this.inputState != InputState.InputtingRemainingFields && this.error != null;
            // FormErrorContent receives the error as captured, so it can be null when showError is
            // false.
            androidx.compose.animation.b_2.d(showError, null, null, null, null, ComposableLambdaFactory.composableLambda(-114916987, current, new FormErrorContent(this.error, 0)), current, 196608, 30);

            // Text fields appear when the field is focused or once the remaining fields are being
            // entered. For example, unfocused while entering the primary field gives false.
            boolean showFields = this.isFocused || this.inputState == InputState.InputtingRemainingFields;
            Modifier modifier = androidx.compose.foundation.layout.c_2.e(ModifierCompanion.INSTANCE, 1.0F);
            // TextFieldLambda receives twelve captured values, which is every field except the
            // isFocused flag used to compute showFields.
            androidx.compose.animation.b_2.d(showFields, modifier, null, null, null, ComposableLambdaFactory.composableLambda(-1005263378, current, new TextFieldLambda(this.onDone, this.enabled, this.visible, this.label, this.inputState, this.hasError, this.value, this.keyboardType, this.focusState, this.hint, this.errorState, this.error)), current, 196656, 28);
        }

        return Unit.INSTANCE;
    }
}
