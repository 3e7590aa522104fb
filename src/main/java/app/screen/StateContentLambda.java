/*
 * Callback that passes the stored ScreenState to ScheduleClickAction.a when index is 0 and to
 * ScheduleClickAction.e for any other index. Both calls also receive the first argument cast to
 * a0.m_2 and the stored flags with bit 0 set, through a0.c_2.w.
 */
package app.screen;

public final class StateContentLambda implements Da.o_2 {
    public final int index;
    public final ScreenState state;
    public final int changedFlags;

    /**
     * Parameter order differs from field order: the second argument becomes changedFlags and the
     * third selects the branch.
     */
    public StateContentLambda(ScreenState screenState, int i, int n) {
        this.index = n;
        this.state = screenState;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object a1, Object a2) {
        switch (this.index) {
            case 0: {
                ((Integer) a2).intValue();
                int intValue = this.changedFlags | 1;
                Object composer = a1;
                ScheduleClickAction.a(this.state, (a0.m_2) composer, a0.c_2.w(intValue));
                return na.B_2.a;
            }
            default: {
                ((Integer) a2).intValue();
                int intValue2 = this.changedFlags | 1;
                Object composer = a1;
                ScheduleClickAction.e(this.state, (a0.m_2) composer, a0.c_2.w(intValue2));
                return na.B_2.a;
            }
        }
    }
}
