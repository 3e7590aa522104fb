/*
 * Replays TextFields.textField with fifteen values captured at construction plus three flag words,
 * so the same text field can be composed again from invoke. Every field is final and is passed in
 * its declared order; only the composer comes from the caller.
 */
package ui.forms;

import app.forms.ComposerState;
import app.forms.FormFieldState;
import app.ui.links.FormError;
import androidx.compose.ui.Modifier;
import composables.TextFields;
import compose.ComposeRecomposeUtils;
import compose.Composer;
import focus.FocusState;
import formstate.InputState;
import functions.Function0;
import functions.Function2;
import runtime.Unit;

public final class OutlinedTextFieldContent implements Function2 {
    /**
     * Held as a boxed Integer, so null is handed on to textField unchanged.
     */
    public final Integer maxLength;
    public final FormFieldState label;
    public final ComposerState keyboardType;
    public final FormFieldState placeholder;
    public final InputState inputState;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean isError;
    public final FormError errorMessage;
    public final boolean singleLine;
    public final Function0 onClick;
    public final Modifier modifier;
    public final FocusState leadingIcon;
    public final FocusState trailingIcon;
    public final FocusState supportingLabel;
    /**
     * Changed-state bits captured from the caller; the lowest bit is forced on at replay.
     */
    public final int changedFlags;
    public final int defaultFlags;
    /**
     * Passed to textField as it is, unlike the other two flag words.
     */
    public final int flags;

    public OutlinedTextFieldContent(Integer maxLength, FormFieldState label, ComposerState keyboardType, FormFieldState placeholder, InputState inputState, boolean enabled, boolean readOnly, boolean isError, FormError errorMessage, boolean singleLine, Function0 onClick, Modifier modifier, FocusState leadingIcon, FocusState trailingIcon, FocusState supportingLabel, int changedFlags, int defaultFlags, int flags) {
        this.maxLength = maxLength;
        this.label = label;
        this.keyboardType = keyboardType;
        this.placeholder = placeholder;
        this.inputState = inputState;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.isError = isError;
        this.errorMessage = errorMessage;
        this.singleLine = singleLine;
        this.onClick = onClick;
        this.modifier = modifier;
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.supportingLabel = supportingLabel;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer current = (Composer)composer;
        ((Integer)changedFlags).intValue();
        // The incoming changed argument is cast and then discarded. The stored changed flags get
        // bit 0 set before updateChangedFlags, while defaultFlags goes through updateChangedFlags
        // untouched. For example, changedFlags 4 becomes 5 first.
        TextFields.textField(this.maxLength, this.label, this.keyboardType, this.placeholder, this.inputState, this.enabled, this.readOnly, this.isError, this.errorMessage, this.singleLine, this.onClick, this.modifier, this.leadingIcon, this.trailingIcon, this.supportingLabel, current, ComposeRecomposeUtils.updateChangedFlags(this.changedFlags | 1), ComposeRecomposeUtils.updateChangedFlags(this.defaultFlags), this.flags);
        return Unit.INSTANCE;
    }
}
