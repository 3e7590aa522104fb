/*
 * Defines a menu entry with one shared instance, CANCEL_ITEM, built from a resource string with a
 * fixed tag and the entry disabled. Equality ignores text, tag and the enabled flag, so any two
 * instances compare equal and all share one fixed hash code.
 */
package app.payments2;

public final class CancelMenuItem extends WalletMenuItem {
    public static final CancelMenuItem CANCEL_ITEM = new CancelMenuItem(
            Ac.ResourceHelper.getString(2131887286), "WALLET_MENU_CANCEL_TAG", false);

    public CancelMenuItem(Q6.PaymentMethodKey text, String tag, boolean isEnabled) {
        super(text, tag, isEnabled);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CancelMenuItem)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -843589244;
    }

    @Override
    public final String toString() {
        return "Cancel";
    }
}
