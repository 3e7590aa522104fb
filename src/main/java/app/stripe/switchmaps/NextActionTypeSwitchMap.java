/*
 * Lookup table from StripeIntent.NextActionType constants to case numbers, filled once when the
 * class loads.
 */
package app.stripe.switchmaps;

import com.stripe.android.model.StripeIntent;

public abstract class NextActionTypeSwitchMap {
    public static final int[] $SwitchMap$com$stripe$android$model$StripeIntent$NextActionType;

    static {
        // One slot per constant: the thirteen listed slots get case numbers 1 to 13, and any
        // others stay 0. Slot 2 gets 1, slots 9 to 11 get 2 to 4, slots 0 and 1 get 5 and 6, slots
        // 3 to 8 get 7 to 12, and slot 12 gets 13. Each store has its own NoSuchFieldError catch,
        // so the remaining stores still run.
        int[] mapping = new int[StripeIntent.NextActionType.values().length];
        try {
            mapping[2] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[9] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[10] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[11] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[0] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[1] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[3] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[4] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[5] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[6] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[7] = 11;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[8] = 12;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[12] = 13;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$com$stripe$android$model$StripeIntent$NextActionType = mapping;
    }
}
