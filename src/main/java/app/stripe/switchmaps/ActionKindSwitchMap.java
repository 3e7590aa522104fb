/*
 * Lookup table from ActionKind constants to case numbers, filled once when the class loads.
 */
package app.stripe.switchmaps;

import app.pay.model.ActionKind;

public abstract class ActionKindSwitchMap {
    public static final int[] $SwitchMap$app$pay$model$ActionKind;

    static {
        // Sized to the number of ActionKind constants, so each index lines up with an ordinal. The
        // eleven listed slots get case numbers 1 to 11 and every other slot stays 0. Slots 3 and 4
        // receive 4 and 3, and slots 19 and 34 receive 10 and 11, so case numbers do not follow
        // slot order.
        int[] mapping = new int[ActionKind.values().length];
        try {
            mapping[1] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[2] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[4] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[3] = 4;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[5] = 5;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[6] = 6;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[7] = 7;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[8] = 8;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[9] = 9;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[19] = 10;
        } catch (NoSuchFieldError ignored) {}
        try {
            mapping[34] = 11;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$pay$model$ActionKind = mapping;
    }
}
