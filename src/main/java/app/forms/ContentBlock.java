/*
 * Renders a field list from the stored actions and enabled flag, and passes the stored flags into
 * each call.
 */
package app.forms;

import java.util.List;

public final class ContentBlock implements Da.o_2 {

    public final int variant;
    public final List $actions;
    public final boolean $enabled;
    public final int $flags;

    public ContentBlock(List list, boolean enabled, int flags, int variant) {
        this.variant = variant;
        this.$actions = list;
        this.$enabled = enabled;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        a0.m_2 composer = (a0.m_2) obj;
        ((Integer) obj2).intValue();
        // Both branches pass the same four arguments to fieldList.
        switch (variant) {
            case 0:
                {
                    // The stored flags get their lowest bit set before a0.c_2.w, so flags 4
                    // becomes 5 and flags 5 stays 5.
                    int changed = a0.c_2.w(this.$flags | 1);
                    AppComponents.fieldList(this.$actions, this.$enabled, composer, changed);
                    return na.B_2.a;
                }
            default:
                {
                    int changed2 = a0.c_2.w(this.$flags | 1);
                    AppComponents.fieldList(this.$actions, this.$enabled, composer, changed2);
                    return na.B_2.a;
                }
        }
    }
}
