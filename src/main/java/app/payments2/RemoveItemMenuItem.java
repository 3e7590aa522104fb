/*
 * Defines a menu entry that is always enabled, always carries the removal tag, and keeps its own
 * text. Equality, hashing and the printed form rest on that text alone, so two entries with equal
 * text are interchangeable as keys.
 */
package app.payments2;

public final class RemoveItemMenuItem extends WalletMenuItem {
    public final Q6.PaymentMethodKey text2;

    public RemoveItemMenuItem(Q6.PaymentMethodKey text) {
        super(text, "WALLET_MENU_REMOVE_ITEM_TAG", true);
        this.text2 = text;
    }

    @Override
    public final Q6.PaymentMethodParams getText() {
        return text2;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoveItemMenuItem)) return false;
        RemoveItemMenuItem that = (RemoveItemMenuItem) other;
        if (!text2.equals(that.text2)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return text2.hashCode();
    }

    @Override
    public final String toString() {
        return "RemoveItem(text=" + text2 + ")";
    }
}
