/*
 * Creates five shared i0.b_2 instances once at class initialization, each pairing one settings
 * lambda from ComposableLambdas with its own fixed key and false as first argument.
 */
package app.subscription;

public abstract class SettingsComposables {
    public static final i0.b_2 cachedLambda1;
    public static final i0.b_2 cachedLambda2;
    public static final i0.b_2 cachedLambda3;
    public static final i0.b_2 cachedLambda4;
    public static final i0.b_2 cachedLambda5;

    static {
        // Reading this field initializes ComposableLambdas before the first wrapper is built.
        ComposableLambdas settingsFirst = ComposableLambdas.settingsFirst;
        cachedLambda1 = new i0.b_2(false, -1047259049, settingsFirst);
        ComposableLambdas settingsSecond = ComposableLambdas.settingsSecond;
        cachedLambda2 = new i0.b_2(false, -2117778738, settingsSecond);
        ComposableLambdas settingsThird = ComposableLambdas.settingsThird;
        cachedLambda3 = new i0.b_2(false, -484881009, settingsThird);
        ComposableLambdas settingsFourth = ComposableLambdas.settingsFourth;
        cachedLambda4 = new i0.b_2(false, 1148016720, settingsFourth);
        ComposableLambdas settingsFifth = ComposableLambdas.settingsFifth;
        cachedLambda5 = new i0.b_2(false, -910326956, settingsFifth);
    }
}
