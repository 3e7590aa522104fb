/*
 * Maps each ReleaseMode ordinal to a fixed case number: VIP 1, DEFAULT 2, BETA_TESTER 3. Any other
 * constant keeps 0.
 */
package app.subscription;

import com.galveren.app.core.data.model.ReleaseMode;

public abstract class ReleaseModeSwitchMap {
    public static final int[] $SwitchMap$com$galveren$app$core$data$model$ReleaseMode;

    static {
        int[] is = new int[ReleaseMode.values().length];
        // A constant that is missing at runtime throws NoSuchFieldError, which is caught here so
        // the other entries still get filled.
        try {
            is[ReleaseMode.VIP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReleaseMode.DEFAULT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[ReleaseMode.BETA_TESTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galveren$app$core$data$model$ReleaseMode = is;
    }
}
