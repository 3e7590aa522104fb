/*
 * Holds one static ComposableLambda, created once at class load from the shared
 * DashboardIconSection instance under a fixed key with tracking turned off.
 */
package app.dream.data;

public abstract class DashboardDestinationHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda destinationEntry;

    static {
        DashboardIconSection instance = DashboardIconSection.INSTANCE;
        int id = -1496415499;
        destinationEntry = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(id, false, instance);
    }
}
