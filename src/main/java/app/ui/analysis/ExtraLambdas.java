package app.ui.analysis;

public abstract class ExtraLambdas {
    public static final i0.b_2 lambda1;
    public static final i0.b_2 lambda2;

    static {
        // The int keys tag each group for composition, so keep them unchanged and distinct.
        lambda1 = new i0.b_2(false, 1810912063, AnalysisActionSlots.HEADER_ITEM);
        lambda2 = new i0.b_2(false, -1232779686, AnalysisActionSlots.BOOK_ITEM);
    }
}
