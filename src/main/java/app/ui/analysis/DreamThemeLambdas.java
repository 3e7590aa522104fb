/*
 * Holds seven ComposableLambda constants built once in the static initializer, each wrapping a
 * shared Function2 instance from StringResourceContent or AnalysisActionSlots.
 * composableLambdaInstance takes an integer key, a tracking flag, which is false for all seven,
 * and the block. Each key is a fixed constant distinct from the others here.
 */
package app.ui.analysis;

public abstract class DreamThemeLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda1;
    public static final androidx.compose.runtime.internal.ComposableLambda lambda2;
    public static final androidx.compose.runtime.internal.ComposableLambda lambda3;
    public static final androidx.compose.runtime.internal.ComposableLambda lambda4;
    public static final androidx.compose.runtime.internal.ComposableLambda lambda5;
    public static final androidx.compose.runtime.internal.ComposableLambda lambda6;
    public static final androidx.compose.runtime.internal.ComposableLambda lambda7;

    static {
        // Running in the static initializer, this reads StringResourceContent.FIRST, so
        // StringResourceContent is initialized before these constants exist.
        lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1110803965, false, StringResourceContent.FIRST);
        lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1563740198, false, StringResourceContent.SECOND);
        // Three of the seven wrap AnalysisActionSlots blocks; the rest wrap StringResourceContent
        // instances.
        lambda3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2002238294, false, AnalysisActionSlots.DELETE_ICON_BUTTON);
        lambda4 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-629603811, false, AnalysisActionSlots.TEXT_BUTTON_LABEL);
        lambda5 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(890664667, false, AnalysisActionSlots.TEXT_BUTTON_SECONDARY);
        lambda6 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(2129026614, false, StringResourceContent.THIRD);
        lambda7 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1405806443, false, StringResourceContent.FOURTH);
    }
}
