/*
 * One composable body with three variants chosen by the variant field, exposed as three shared
 * instances. Variants 0 and 1 both draw InputFields.preview. Any other value builds a full section
 * from fixed field values and one remembered action, then draws it with FormSections.section.
 * Every variant first checks whether the composer may skip unchanged input. ComposableLambdas
 * wraps the first two instances.
 */
package ui.forms;

import actions.IndexedAction;
import app.forms.ButtonSpec;
import app.forms.ComposerState;
import app.forms.EmailRule;
import app.forms.FieldFactory;
import app.forms.PassThroughFilter;
import calls.CallHolder;
import composables.FormSections;
import composables.InputFields;
import compose.Composer;
import compose.ComposerCompanion;
import compose.ComposerImpl;
import formstate.InputState;
import functions.Function0;
import functions.Function2;
import runtime.Unit;
import shared.CollectionsEmpty;

public final class PreviewLambdas implements Function2 {
    public static final PreviewLambdas emptyPreview = new PreviewLambdas(0);
    public static final PreviewLambdas filledPreview = new PreviewLambdas(1);
    /**
     * Variant 2, like any value other than 0 and 1, takes the default branch.
     */
    public static final PreviewLambdas remainingFieldsPreview = new PreviewLambdas(2);

    public final int variant;

    public PreviewLambdas(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer current;
        ComposerImpl skipping;
        switch (variant) {
            case 0:
                current = (Composer)composer;
                // Skip when the inputs are unchanged and the composer allows skipping
                if ((((Number)changed).intValue() & 3) == 2 && (skipping = (ComposerImpl)current).getSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    InputFields.preview(current, 0);
                }

                return Unit.INSTANCE;
            case 1:
                current = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2 && (skipping = (ComposerImpl)current).getSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    // This is the same call with the same arguments as variant 0; the two variants
                    // differ only by instance.
                    InputFields.preview(current, 0);
                }

                return Unit.INSTANCE;
            default:
                current = (Composer)composer;
                if ((((Number)changed).intValue() & 3) == 2 && (skipping = (ComposerImpl)current).getSkipping()) {
                    skipping.skipToGroupEnd();
                } else {
                    // Holder with a null first value and an empty collection.
                    CallHolder callHolder = new CallHolder(null, CollectionsEmpty.INSTANCE);
                    EmailRule emailRule = new EmailRule();
                    // The email field pairs an EmailRule with a fixed address text; the name field
                    // below uses a PassThroughFilter instead.
                    ButtonSpec emailField = new ButtonSpec(emailRule, false, "email@me.co");
                    ComposerState phoneField = FieldFactory.create(30, "5555555555", null, false, false);
                    ButtonSpec nameField = new ButtonSpec(new PassThroughFilter(), false, "My Name", 2);
                    InputState inputState = InputState.InputtingRemainingFields;
                    ComposerImpl group = (ComposerImpl)current;
                    // The replace group wraps only the remember step and is closed before the
                    // section is drawn, so the remembered action keeps its own slot.
                    group.startReplaceGroup(1615823860);
                    // Remembered action, created once per composition
                    Object remembered = group.rememberedValue();
                    // EMPTY marks an empty slot, so IndexedAction(2) is built and stored only in
                    // that case. Otherwise the stored object is cast back to Function0.
                    if (remembered == ComposerCompanion.EMPTY) {
                        remembered = new IndexedAction(2);
                        group.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0)remembered;
                    group.end(false);

                    // Draws the section in the remaining-fields state with three true flags, null
                    // in two slots and the remembered action. It receives group, which is the same
                    // composer cast to ComposerImpl.
                    FormSections.section(
                        "Example, Inc.",
                        callHolder,
                        emailField,
                        phoneField,
                        nameField,
                        inputState,
                        true,
                        true,
                        true,
                        null,
                        action,
                        null,
                        group,
                        920359494,
                        6,
                        2048
                    );
                }

                return Unit.INSTANCE;
        }
    }
}
