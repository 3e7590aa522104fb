/*
 * Works like the cancel entry: a shared disabled SET_AS_DEFAULT_ITEM is built from a resource
 * string. Every instance equals every other regardless of text, tag or enabled flag, and all share
 * one fixed hash code.
 */
package app.payments2;

public final class SetAsDefaultMenuItem extends WalletMenuItem {
    public static final SetAsDefaultMenuItem SET_AS_DEFAULT_ITEM = new SetAsDefaultMenuItem(
            Ac.ResourceHelper.getString(2131887544), "WALLET_MENU_SET_AS_DEFAULT_TAG", false);

    public SetAsDefaultMenuItem(Q6.PaymentMethodKey text, String tag, boolean isEnabled) {
        super(text, tag, isEnabled);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SetAsDefaultMenuItem)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -885878025;
    }

    @Override
    public final String toString() {
        return "SetAsDefault";
    }
}
