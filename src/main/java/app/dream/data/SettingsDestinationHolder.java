/*
 * Creates one static ComposableLambda at class load, wrapping the shared CloudOffVisibilityContent
 * instance under a fixed key with tracking turned off.
 */
package app.dream.data;

public abstract class SettingsDestinationHolder {
    public static final androidx.compose.runtime.internal.ComposableLambda destinationEntry;

    static {
        CloudOffVisibilityContent cloudOffVisibilityContent = CloudOffVisibilityContent.INSTANCE;
        destinationEntry = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(1489910950, false, cloudOffVisibilityContent);
    }
}
