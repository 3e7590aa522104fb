package app.dream.data;

public abstract class SettingsDestinationHolder {
    public static final i0.b_2 destinationEntry;

    static {
        CloudOffVisibilityContent cloudOffVisibilityContent = CloudOffVisibilityContent.INSTANCE;
        // Created once at class load around the shared CloudOffVisibilityContent instance.
        destinationEntry = new i0.b_2(false, 1489910950, cloudOffVisibilityContent);
    }
}
