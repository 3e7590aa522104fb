/*
 * Zero-argument callback that hands the stored item to the stored one-argument action and returns
 * Unit, binding a click handler to one item ahead of time.
 */
package app.payments2;

import kotlin.jvm.functions.Function1;

public final class WalletClickAction implements Da.Function0 {
    public final int kind;
    public final Function1 action;
    public final app.parcel.GestureEvent item;
    public WalletClickAction(Function1 onItemClick, app.parcel.GestureEvent item, int kind) {
        this.kind = kind;
        this.action = onItemClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Every kind value takes the same path.
        switch (kind) {
            case 0:
                action.invoke(item);
                break;
            default:
                action.invoke(item);
                break;
        }
        return na.Unit.a;
    }
}
