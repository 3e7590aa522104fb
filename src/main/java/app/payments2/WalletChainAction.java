/*
 * Zero-argument callback that runs the stored confirm callback, then passes the stored item to the
 * click callback, and returns Unit. If the first call throws, the item handler is never reached.
 */
package app.payments2;

import kotlin.jvm.functions.Function1;

public final class WalletChainAction implements Da.Function0 {
    public final int kind;
    public final Da.Function0 first;
    public final Function1 second;
    public final app.parcel.GestureEvent item;

    public WalletChainAction(Da.Function0 onConfirm, Function1 onItemClick, app.parcel.GestureEvent item, int kind) {
        this.kind = kind;
        this.first = onConfirm;
        this.second = onItemClick;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same two calls in the same order, so kind does not change
        // behavior.
        switch (kind) {
            case 0:
                first.invoke();
                second.invoke(item);
                break;
            default:
                first.invoke();
                second.invoke(item);
                break;
        }
        return na.Unit.a;
    }
}
