/*
 * Replays FormSections.section with twelve values captured at construction and three flag words,
 * so the same section can be composed again from invoke with a new composer.
 */
package ui.forms;

import app.forms.ComposerState;
import app.forms.FormFieldState;
import app.ui.links.FormError;
import androidx.compose.ui.Modifier;
import calls.CallHolder;
import composables.FormSections;
import compose.ComposeRecomposeUtils;
import compose.Composer;
import formstate.InputState;
import functions.Function0;
import functions.Function2;
import runtime.Unit;

public final class TextFieldContent implements Function2 {
    public final String text;
    public final CallHolder textState;
    public final FormFieldState label;
    public final ComposerState keyboardType;
    public final FormFieldState placeholder;
    public final InputState inputState;
    public final boolean enabled;
    public final boolean readOnly;
    public final boolean singleLine;
    public final FormError error;
    public final Function0 onClick;
    public final Modifier modifier;
    /**
     * Stored changed bits; at replay the lowest bit is forced on, so 2 becomes 3 before
     * updateChangedFlags.
     */
    public final int changedFlags;
    /**
     * Passed through updateChangedFlags without setting any bit.
     */
    public final int defaultFlags;
    /**
     * Passed to section unchanged.
     */
    public final int flags;

    public TextFieldContent(String text, CallHolder textState, FormFieldState label, ComposerState keyboardType, FormFieldState placeholder, InputState inputState, boolean enabled, boolean readOnly, boolean singleLine, FormError error, Function0 onClick, Modifier modifier, int changedFlags, int defaultFlags, int flags) {
        this.text = text;
        this.textState = textState;
        this.label = label;
        this.keyboardType = keyboardType;
        this.placeholder = placeholder;
        this.inputState = inputState;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.error = error;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer current = (Composer) composer;
        ((Integer)changedFlags).intValue();
        // The caller's changed argument is only cast to Integer and then ignored, so a non-Integer
        // throws ClassCastException before section is called.
        FormSections.section(this.text, this.textState, this.label, this.keyboardType, this.placeholder, this.inputState, this.enabled, this.readOnly, this.singleLine, this.error, this.onClick, this.modifier, current, ComposeRecomposeUtils.updateChangedFlags(this.changedFlags | 1), ComposeRecomposeUtils.updateChangedFlags(this.defaultFlags), this.flags);
        return Unit.INSTANCE;
    }
}
