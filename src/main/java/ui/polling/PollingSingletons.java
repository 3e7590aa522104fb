/*
 * Creates the i0.b_2 holders for polling content once at class load. Each holder pairs false and a
 * fixed key with a PollingStates value or a PollingStateLambda singleton.
 */
package ui.polling;

public abstract class PollingSingletons {
    public static final i0.b_2 idleLambda;
    public static final i0.b_2 loadingLambda;
    public static final i0.b_2 completeLambda;
    public static final i0.b_2 errorLambda;

    static {
        PollingStates idle = PollingStates.IDLE;
        idleLambda = new i0.b_2(false, -2126683352, idle);
        // loadingLambda wraps variant 0, which emits nothing, and completeLambda wraps variant 1,
        // which shows the icon and text.
        PollingStateLambda none = PollingStateLambda.noneLambda;
        loadingLambda = new i0.b_2(false, 662623310, none);
        PollingStateLambda icon = PollingStateLambda.defaultLambda;
        completeLambda = new i0.b_2(false, 792710640, icon);
        PollingStates error = PollingStates.ERROR;
        errorLambda = new i0.b_2(false, -1743939445, error);
        PollingStateLambda active = PollingStateLambda.activeLambda;
        new i0.b_2(false, 2030747547, active);
        PollingStateLambda failed = PollingStateLambda.failedLambda;
        new i0.b_2(false, -742473454, failed);
    }
}
