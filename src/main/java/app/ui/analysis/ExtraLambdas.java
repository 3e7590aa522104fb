/*
 * Two ComposableLambda constants, created once when the class initializes, wrap the HEADER_ITEM
 * and BOOK_ITEM blocks of AnalysisActionSlots under fixed keys with tracking off.
 */
package app.ui.analysis;

public abstract class ExtraLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambda lambda1;
    public static final androidx.compose.runtime.internal.ComposableLambda lambda2;

    static {
        lambda1 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1810912063, false, AnalysisActionSlots.HEADER_ITEM);
        lambda2 = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1232779686, false, AnalysisActionSlots.BOOK_ITEM);
    }
}
