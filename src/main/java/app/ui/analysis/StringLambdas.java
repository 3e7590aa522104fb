package app.ui.analysis;

public abstract class StringLambdas {
    public static final i0.b_2 lambda1;
    public static final i0.b_2 lambda2;
    public static final i0.b_2 lambda3;

    static {
        // FIFTH and sixth show the same strings as FIRST and SECOND, but under different keys.
        lambda1 = new i0.b_2(false, -1277466939, AnalysisActionSlots.WEIGHTED_BUTTON);
        lambda2 = new i0.b_2(false, -643666968, StringResourceContent.FIFTH);
        lambda3 = new i0.b_2(false, 1386688145, StringResourceContent.sixth);
    }
}
