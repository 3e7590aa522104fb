/*
 * Builds a public lookup table for switching on BmaNoBioReason, with one int slot per constant;
 * slots 0 and 1 get case numbers 1 and 2, and any other slot stays 0.
 */
package app.analysis;

public abstract class AnalysisStatusMap {
    public static final int[] $SwitchMap$app$analysis$BmaNoBioReason;

    static {
        int[] ordinals = new int[BmaNoBioReason.values().length];
        try {
            BmaNoBioReason reason = BmaNoBioReason.HC_NOT_AVAILABLE;
            ordinals[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            BmaNoBioReason reason = BmaNoBioReason.HC_NOT_AVAILABLE;
            ordinals[1] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$analysis$BmaNoBioReason = ordinals;
    }
}
