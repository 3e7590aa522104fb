package app.dream.data;

public abstract class DashboardDestinationHolder {
    public static final i0.b_2 destinationEntry;

    static {
        DashboardIconSection instance = DashboardIconSection.INSTANCE;
        int id = -1496415499;
        // Created once at class load around the shared DashboardIconSection instance.
        destinationEntry = new i0.b_2(false, id, instance);
    }
}
