/*
 * Builds two static i0.b_2 holders once at class load, one wrapping ErrorIconContent.INSTANCE and
 * one wrapping PollingContent.INSTANCE, each with false and its own fixed key.
 */
package ui.payment.compose;

public abstract class ComposableSingletons {
    public static final i0.b_2 errorIconLambda;
    public static final i0.b_2 pollingLambda;

    static {
        ErrorIconContent errorIcon = ErrorIconContent.INSTANCE;
        errorIconLambda = new i0.b_2(false, 1664012551, errorIcon);
        PollingContent polling = PollingContent.INSTANCE;
        pollingLambda = new i0.b_2(false, 105303087, polling);
    }
}
