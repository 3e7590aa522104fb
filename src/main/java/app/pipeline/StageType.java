/*
 * Defines ten named phase markers and a stage type whose phase list, handed to the da.d_2 parent,
 * depends on the mode. Mode 1 gets Before, State, Monitoring, Engine, Receive. Any other mode gets
 * Before, State, Transform, Render, Send. d() returns the constructor flag whatever the mode.
 */
package app.pipeline;

public final class StageType extends da.d_2 {
    public static final B2.f_2 beforeStage;
    public static final B2.f_2 stateStage;
    public static final B2.f_2 transformStage;
    public static final B2.f_2 renderStage;
    public static final B2.f_2 sendStage;
    public static final B2.f_2 beforeOuter;
    public static final B2.f_2 stateOuter;
    public static final B2.f_2 monitoringStage;
    public static final B2.f_2 engineStage;
    public static final B2.f_2 receiveStage;
    public final int mode;
    public final boolean flag;

    public StageType(int stageNumber, boolean flag) {
        // The helper runs before this.mode is set, so it switches on the argument; the static
        // fields it reads are filled in by the static block at class load.
        super(stageNumber(stageNumber));
        this.mode = stageNumber;
        this.flag = flag;
    }

    // Mode 1 uses the outer phase set, every other mode the default one.
    private static B2.f_2[] stageNumber(int n) {
        return switch (n) {
            case 1 -> new B2.f_2[]{beforeOuter, stateOuter, monitoringStage, engineStage, receiveStage};
        
            default -> new B2.f_2[]{beforeStage, stateStage, transformStage, renderStage, sendStage};
        };
    }

    @Override
    public final boolean d() {
        // The switch has only a default branch, so the result is always this.flag.
        return switch (this.mode) {
            default -> this.flag;
        };
    }

    static {
        beforeStage = new B2.f_2("Before", 4);
        stateStage = new B2.f_2("State", 4);
        transformStage = new B2.f_2("Transform", 4);
        renderStage = new B2.f_2("Render", 4);
        sendStage = new B2.f_2("Send", 4);
        // The outer Before and State are separate instances from the default ones, so the two
        // lists never share a marker even though the names match.
        beforeOuter = new B2.f_2("Before", 4);
        stateOuter = new B2.f_2("State", 4);
        monitoringStage = new B2.f_2("Monitoring", 4);
        engineStage = new B2.f_2("Engine", 4);
        receiveStage = new B2.f_2("Receive", 4);
    }
}
