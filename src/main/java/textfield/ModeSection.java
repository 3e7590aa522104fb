/*
 * Holds a long value and a content lambda and, unless skipped, calls MapUtils.contentContainer
 * with the value, two nulls and the content. Kind 0 and every other kind run identical code.
 * ExpandableCard uses 0 for its leading slot and 1 for its trailing slot.
 */
package textfield;

import app.subscription.MapUtils;

public final class ModeSection implements Da.o_2 {
    public final int kind;
    public final long value;
    public final Da.o_2 content;

    public ModeSection(long value, Da.o_2 content, int kind) {
        this.kind = kind;
        this.value = value;
        this.content = content;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0: {
                a0.m_2 composerValue = (a0.m_2) composer;
                a0.q_2 composerImpl;
                // When the low two bits of changed equal 2 and B() is true, only R() runs and
                // nothing is emitted.
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (a0.q_2) composerValue).B()) {
                    composerImpl.R();
                } else {
                    Da.o_2 content = this.content;
                    // Passes 0 and 6 as the two trailing int arguments, the same in both branches.
                    MapUtils.contentContainer(this.value, null, null, content, composerValue, 0, 6);
                }
                return na.B_2.a;
            }
            default: {
                a0.m_2 composerValue = (a0.m_2) composer;
                a0.q_2 composerImpl;
                if ((((Number) changed).intValue() & 3) == 2 && (composerImpl = (a0.q_2) composerValue).B()) {
                    composerImpl.R();
                } else {
                    Da.o_2 content = this.content;
                    MapUtils.contentContainer(this.value, null, null, content, composerValue, 0, 6);
                }
                return na.B_2.a;
            }
        }
    }
}
