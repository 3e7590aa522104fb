/*
 * Replays one of three composables from values captured in shared slots. Each constructor fixes
 * kind at 0, 1 or 2 and stores its differently typed arguments into the same fields, several of
 * them typed Object. invoke casts the slots back according to kind, then calls
 * FormSections.sectionContent, InputFields.fieldsColumn or ChoiceFields.choiceFields. Because kind
 * is final and set only by the constructors, the casts match what was stored.
 */
package ui.forms;

import app.forms.ButtonSpec;
import app.forms.ChoiceSet;
import app.forms.ChoiceSpec;
import app.forms.ComposerState;
import app.forms.FieldModel;
import app.forms.FieldOptions;
import app.forms.FormFieldState;
import app.ui.links.FormError;
import androidx.compose.ui.Modifier;
import calls.CallHolder;
import choicefields.ChoiceFields;
import choices.ChoiceHolder;
import composables.FormSections;
import composables.InputFields;
import compose.ComposeRecomposeUtils;
import compose.Composer;
import focus.FocusState;
import formstate.InputState;
import functions.Function2;
import runtime.Unit;

public final class SwitchingContent implements Function2 {
    public final int kind;
    /**
     * Holds a CallHolder for kinds 0 and 1 and a ButtonSpec for kind 2; both are accepted here as
     * FieldModel.
     */
    public final FieldModel state;
    public final Object label;
    public final ComposerState keyboardType;
    public final Object placeholder;
    public final boolean enabled;
    /**
     * Holds an InputState for kinds 0 and 1 and a ChoiceHolder for kind 2.
     */
    public final Object inputState;
    public final boolean readOnly;
    public final boolean singleLine;
    public final Object error;
    /**
     * Holds a FocusState for kind 0, a Modifier for kind 1 and FieldOptions for kind 2.
     */
    public final Object modifier;
    public final int changedFlags;

    /**
     * Kind 1 constructor; its arguments go to InputFields.fieldsColumn in this same order.
     */
    public SwitchingContent(CallHolder state, FormFieldState label, ComposerState keyboardType, FormFieldState placeholder, boolean enabled, InputState inputState, boolean readOnly, boolean singleLine, FormError error, Modifier modifier, int changedFlags) {
        this.kind = 1;
        this.state = state;
        this.label = label;
        this.keyboardType = keyboardType;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.inputState = inputState;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.error = error;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 2 constructor. Parameters are named after the slots they fill, so error receives a
     * ButtonSpec, label a ChoiceSpec and placeholder a ChoiceSet.
     */
    public SwitchingContent(boolean enabled, ChoiceHolder inputState, boolean readOnly, boolean singleLine, ButtonSpec error, ButtonSpec state, ComposerState keyboardType, ChoiceSpec label, ChoiceSet placeholder, FieldOptions modifier, int changedFlags) {
        this.kind = 2;
        this.enabled = enabled;
        this.inputState = inputState;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.error = error;
        this.state = state;
        this.keyboardType = keyboardType;
        this.label = label;
        this.placeholder = placeholder;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind 0 constructor; modifier receives a FocusState here.
     */
    public SwitchingContent(boolean enabled, boolean readOnly, InputState inputState, boolean singleLine, FormError error, CallHolder state, FormFieldState label, ComposerState keyboardType, FormFieldState placeholder, FocusState modifier, int changedFlags) {
        this.kind = 0;
        this.enabled = enabled;
        this.readOnly = readOnly;
        this.inputState = inputState;
        this.singleLine = singleLine;
        this.error = error;
        this.state = state;
        this.label = label;
        this.keyboardType = keyboardType;
        this.placeholder = placeholder;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Kind 2 is handled by the default branch.
        switch (kind) {
            case 0: {
                Composer current = (Composer)composer;
                ((Integer)changedFlags).intValue();
                // Each branch casts the incoming changed argument only to check its type, then
                // sets bit 0 on the stored flags before updateChangedFlags.
                FormSections.sectionContent(this.enabled, this.readOnly, (InputState)this.inputState, this.singleLine, (FormError)this.error, (CallHolder)this.state, (FormFieldState)this.label, this.keyboardType, (FormFieldState)this.placeholder, (FocusState)this.modifier, current, ComposeRecomposeUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                Composer current = (Composer)composer;
                ((Integer)changedFlags).intValue();
                InputFields.fieldsColumn((CallHolder)this.state, (FormFieldState)this.label, this.keyboardType, (FormFieldState)this.placeholder, this.enabled, (InputState)this.inputState, this.readOnly, this.singleLine, (FormError)this.error, (Modifier)this.modifier, current, ComposeRecomposeUtils.updateChangedFlags(1 | this.changedFlags));
                return Unit.INSTANCE;
            }
            default: {
                Composer current = (Composer)composer;
                ((Integer)changedFlags).intValue();
                ChoiceSet choiceSet = (ChoiceSet) this.placeholder;
                FieldOptions options = (FieldOptions)this.modifier;
                ChoiceFields.choiceFields(this.enabled, (ChoiceHolder)this.inputState, this.readOnly, this.singleLine, (ButtonSpec)this.error, (ButtonSpec)this.state, this.keyboardType, (ChoiceSpec)this.label, choiceSet, options, current, ComposeRecomposeUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
