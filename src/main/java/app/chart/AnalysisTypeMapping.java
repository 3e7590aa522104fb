/*
 * Maps each AnalysisType constant's ordinal to a fixed case number from 1 to 7, in the order the
 * constants are listed. Slots for constants that are not listed keep the default 0.
 */
package app.chart;

import com.galveren.app.core.data.model.AnalysisType;

public abstract class AnalysisTypeMapping {
    /**
     * Indexed by ordinal; a value of 0 means the constant has no case number.
     */
    public static final int[] $SwitchMap$com$galveren$app$core$data$model$AnalysisType;

    static {
        int[] mapping = new int[AnalysisType.values().length];
        // Each assignment is guarded on its own, so a constant that is absent at run time leaves
        // only its own slot at 0 instead of failing class initialisation.
        try {
            mapping[AnalysisType.GENERAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnalysisType.GENERAL_SHORT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnalysisType.FREUD.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnalysisType.JUNG.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnalysisType.SPIRITUAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnalysisType.BMA.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[AnalysisType.VISION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$galveren$app$core$data$model$AnalysisType = mapping;
    }
}
