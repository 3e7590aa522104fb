/*
 * Two-argument callback that passes its stored enabled flag and content to one of six functions
 * chosen by switchIndex. Index 0 calls ScheduleClickAction.c, 1 and 2 call ob.h_2.b and g, 3 calls
 * p5.a_2.b, 4 and 5 call ob.g_2.u and b, and any other index calls Closeables.a. The first
 * argument is cast to a0.m_2. The second must be an Integer, but its value is discarded. Every
 * branch returns na.B_2.a.
 */
package app.screen;

import p2.Closeables;

public final class ComponentContentLambda implements Da.o_2 {
    public final boolean enabled;
    public final Da.a_2 content;
    public final int changedFlags;
    public final int switchIndex;

    public ComponentContentLambda(boolean enabled, Da.a_2 content, int changedFlags, int switchIndex) {
        this.switchIndex = switchIndex;
        this.enabled = enabled;
        this.content = content;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.switchIndex) {
            case 0: {
                ((Integer) p1).intValue();
                // OR-ing in 1 sets bit 0 before a0.c_2.w converts the flags; for example,
                // changedFlags 6 becomes 7, and 7 stays 7.
                int flags = this.changedFlags | 1;
                ScheduleClickAction.c(this.enabled, this.content, (a0.m_2) p0, a0.c_2.w(flags));
                return na.B_2.a;
            }
            // The default label appears before case 1, but Java matches by value, so only indices
            // outside 0 to 5 land here.
            default: {
                ((Integer) p1).getClass();
                int flags = this.changedFlags | 1;
                Closeables.a(this.enabled, this.content, (a0.m_2) p0, a0.c_2.w(flags));
                return na.B_2.a;
            }
            case 1: {
                ((Integer) p1).intValue();
                int flags = this.changedFlags | 1;
                ob.h_2.b(this.enabled, this.content, (a0.m_2) p0, a0.c_2.w(flags));
                return na.B_2.a;
            }
            case 2: {
                ((Integer) p1).intValue();
                int flags = this.changedFlags | 1;
                ob.h_2.g(this.enabled, this.content, (a0.m_2) p0, a0.c_2.w(flags));
                return na.B_2.a;
            }
            case 3: {
                ((Integer) p1).intValue();
                int flags = this.changedFlags | 1;
                p5.a_2.b(this.enabled, this.content, (a0.m_2) p0, a0.c_2.w(flags));
                return na.B_2.a;
            }
            case 4: {
                ((Integer) p1).intValue();
                int flags = this.changedFlags | 1;
                ob.g_2.u(this.enabled, this.content, (a0.m_2) p0, a0.c_2.w(flags));
                return na.B_2.a;
            }
            case 5: {
                ((Integer) p1).intValue();
                int flags = this.changedFlags | 1;
                ob.g_2.b(this.enabled, this.content, (a0.m_2) p0, a0.c_2.w(flags));
                return na.B_2.a;
            }
        }
    }
}
