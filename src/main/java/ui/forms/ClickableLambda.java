/*
 * Replays one of two composable screens with the arguments captured at construction. invoke picks
 * the screen by kind and passes the stored owner, enabled flag, click handler, modifier and flags,
 * together with the composer it receives.
 */
package ui.forms;

import androidx.compose.ui.Modifier;
import composables.FormSections;
import composables.InputFields;
import compose.ComposeRecomposeUtils;
import compose.Composer;
import functions.Function2;
import kotlin.jvm.functions.Function1;
import runtime.Unit;

public final class ClickableLambda implements Function2 {
    public final int kind;
    public final FormStateHolder owner;
    public final boolean enabled;
    public final Function1 onClick;
    public final Modifier modifier;
    public final int changedFlags;

    public ClickableLambda(FormStateHolder owner, boolean enabled, Function1 onClick, Modifier modifier, int changedFlags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.enabled = enabled;
        this.onClick = onClick;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Kind 0 selects FormSections.sectionScreen, and every other value, not just 1, falls
        // through to InputFields.formScreen.
        switch (kind) {
            case 0: {
                Composer current = (Composer) composer;
                ((Integer) changedFlags).intValue();
                // The incoming flag argument is only cast, so a non-Integer throws
                // ClassCastException. The stored flags, with their lowest bit set, go through
                // updateChangedFlags instead.
                FormSections.sectionScreen(this.owner, this.enabled, this.onClick, this.modifier, current, ComposeRecomposeUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer current = (Composer) composer;
                ((Integer) changedFlags).intValue();
                InputFields.formScreen(this.owner, this.enabled, this.onClick, this.modifier, current, ComposeRecomposeUtils.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
