/*
 * Base for wallet menu entries that keeps the text, tag and enabled flag and exposes them through
 * q7.MenuItem. Of the three getters, only getText may be overridden, as the remove entry does.
 */
package app.payments2;

public abstract class WalletMenuItem implements q7.MenuItem {
    public final Q6.PaymentMethodKey text;
    public final String tag;
    public final boolean isEnabled;
    public WalletMenuItem(Q6.PaymentMethodKey text, String tag, boolean isEnabled) {
        this.text = text;
        this.tag = tag;
        this.isEnabled = isEnabled;
    }

    @Override
    public Q6.PaymentMethodParams getText() {
        return text;
    }

    @Override
    public final boolean isEnabled() {
        return isEnabled;
    }

    @Override
    public final String getTag() {
        return tag;
    }
}
