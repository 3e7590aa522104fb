/*
 * Replays SettingsContent.settings with six values captured at construction and the composer given
 * to invoke, so the settings content can be composed again later.
 */
package ui.forms;

import app.parcel3.SceneConfig;
import app.parcel3.SceneRoute;
import compose.ComposeRecomposeUtils;
import compose.Composer;
import functions.Function2;
import kotlin.jvm.functions.Function1;
import runtime.Unit;
import shared.SettingsContent;

public final class SettingsLambda implements Function2 {
    public final InputFieldSavedState item;
    public final SceneRoute config;
    public final SceneConfig options;
    public final FutureUseChoice mode;
    public final boolean expanded;
    public final Function1 onDismiss;
    public final int changedFlags;

    public SettingsLambda(InputFieldSavedState item, SceneRoute config, SceneConfig options, FutureUseChoice mode, boolean expanded, Function1 onDismiss, int changedFlags) {
        this.item = item;
        this.config = config;
        this.options = options;
        this.mode = mode;
        this.expanded = expanded;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer current = (Composer)composer;
        ((Integer)changedFlags).intValue();
        // The incoming changed argument is only cast, so a non-Integer throws ClassCastException.
        // The stored flags get their lowest bit set before updateChangedFlags; for example, 0
        // becomes 1.
        SettingsContent.settings(this.item, this.config, this.options, this.mode, this.expanded, this.onDismiss, current, ComposeRecomposeUtils.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
