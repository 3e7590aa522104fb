/*
 * Three ComposableLambda constants built in the static initializer: one wraps
 * AnalysisActionSlots.WEIGHTED_BUTTON, and two wrap the StringResourceContent instances FIFTH and
 * sixth. Each has its own fixed key and tracking off.
 */
package app.ui.analysis;

public abstract class StringLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda1;
    public static final androidx.compose.runtime.internal.ComposableLambda lambda2;
    public static final androidx.compose.runtime.internal.ComposableLambda lambda3;

    static {
        lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1277466939, false, AnalysisActionSlots.WEIGHTED_BUTTON);
        lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-643666968, false, StringResourceContent.FIFTH);
        lambda3 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1386688145, false, StringResourceContent.sixth);
    }
}
