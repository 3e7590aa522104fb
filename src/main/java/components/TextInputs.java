package components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function1;

/** The text input as lowered callers call it; the value, its change, the label and the read-only and password flags reach {@link AuthComponentsKt#TextInput}. */
public final class TextInputs {
    private TextInputs() {}

    @SuppressWarnings("rawtypes")
    public static void textInput(Modifier modifier, String value, Function1 onValueChange, String label, Object placeholder,
            int minLines, int maxLines, Object leadingIcon, boolean isError, boolean readOnly, boolean password,
            Object keyboardOptions, Object keyboardActions, Object supportingText, Object trailingIcon, boolean autoFocus,
            int maxLength, int imeAction, long c1, long c2, long c3, long c4, long c5, long c6, long c7, long c8, long c9,
            Object textStyle, Composer composer, int changed, int changed1, int defaults) {
        AuthComponentsKt.TextInput(value, onValueChange, label, readOnly, password, composer, 0);
    }
}
