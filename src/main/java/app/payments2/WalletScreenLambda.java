/*
 * Composable lambda that replays WalletScreens.screen with the wallet state, the enabled flag and
 * seven callbacks in constructor order, plus the composer and one adjusted flag word. The second
 * argument is unboxed first, so a null there fails before the call.
 */
package app.payments2;

import kotlin.jvm.functions.Function1;

public final class WalletScreenLambda implements Da.Function2 {
    public final WalletState state;
    public final boolean isEnabled;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final Da.Function0 onConfirm;
    public final Function1 onItemClick;
    public final Function1 onAction;
    public final Function1 onLongClick;
    public final Da.Function0 onReset;
    public final int flags;

    public WalletScreenLambda(WalletState wallet, boolean isEnabled,
                       Function1 onSelect, Function1 onDismiss,
                       Da.Function0 onConfirm, Function1 onItemClick,
                       Function1 onAction, Function1 onLongClick,
                       Da.Function0 onReset, int flags) {
        this.state = wallet;
        this.isEnabled = isEnabled;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onItemClick = onItemClick;
        this.onAction = onAction;
        this.onLongClick = onLongClick;
        this.onReset = onReset;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        a0.Composer c = (a0.Composer) composer;
        ((Integer) changed).intValue();
        // Bit 0 is set before a0.c_2.w, so a stored 2 becomes 3 and an odd value is unchanged.
        int changedMask = flags | 1;
        int changed2 = a0.c_2.w(changedMask);
        ob.WalletScreens.screen(state, isEnabled, onSelect, onDismiss, onConfirm,
                onItemClick, onAction, onLongClick, onReset, c, changed2);
        return na.Unit.a;
    }
}
