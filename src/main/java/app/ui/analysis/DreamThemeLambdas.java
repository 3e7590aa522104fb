package app.ui.analysis;

public abstract class DreamThemeLambdas {
    public static final i0.b_2 lambda1;
    public static final i0.b_2 lambda2;
    public static final i0.b_2 lambda3;
    public static final i0.b_2 lambda4;
    public static final i0.b_2 lambda5;
    public static final i0.b_2 lambda6;
    public static final i0.b_2 lambda7;

    static {
        // Each entry wraps a shared content body under a fixed int key. Keep the keys unique and
        // stable so composition can match each group between runs.
        lambda1 = new i0.b_2(false, 1110803965, StringResourceContent.FIRST);
        lambda2 = new i0.b_2(false, 1563740198, StringResourceContent.SECOND);
        lambda3 = new i0.b_2(false, 2002238294, AnalysisActionSlots.DELETE_ICON_BUTTON);
        lambda4 = new i0.b_2(false, -629603811, AnalysisActionSlots.TEXT_BUTTON_LABEL);
        lambda5 = new i0.b_2(false, 890664667, AnalysisActionSlots.TEXT_BUTTON_SECONDARY);
        lambda6 = new i0.b_2(false, 2129026614, StringResourceContent.THIRD);
        lambda7 = new i0.b_2(false, -1405806443, StringResourceContent.FOURTH);
    }
}
