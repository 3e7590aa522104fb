/*
 * Receives four values (a progress, a background colour, a content colour and a placeholder alpha)
 * plus a composer and changed flags. From the stored lambdas it builds optional label,
 * placeholder, leading and trailing slots and passes them to FieldLayout.render. Each slot is
 * created only when its lambda is non-null, and the placeholder also needs an empty title and a
 * positive alpha.
 */
package textfield;

import androidx.compose.ui.Modifier;

import D.u0_2;

import R.v0_2;

import a0.Y0_2;

import app.compose.graphics.K_2;

public final class ExpandableCard implements Da.s_2 {
    public final Da.o_2 header;
    public final Da.o_2 body;
    public final String title;
    public final v0_2 shape;
    public final boolean enabled;
    public final boolean expanded;
    public final Da.o_2 leading;
    public final Da.o_2 trailing;
    public final K_2 textStyle;
    public final Da.o_2 footer;
    public final boolean visible;
    public final u0_2 colors;
    public final boolean animated;

    public ExpandableCard(Da.o_2 header, Da.o_2 body, String title, v0_2 shape, boolean enabled, boolean expanded, B.k interactionSource, Da.o_2 leading, Da.o_2 trailing, K_2 textStyle, Da.o_2 footer, boolean visible, u0_2 colors, boolean animated) {
        this.header = header;
        this.body = body;
        this.title = title;
        this.shape = shape;
        this.enabled = enabled;
        this.expanded = expanded;
        this.leading = leading;
        this.trailing = trailing;
        this.textStyle = textStyle;
        this.footer = footer;
        this.visible = visible;
        this.colors = colors;
        this.animated = animated;
    }

    @Override
    public final Object invoke(Object progressArg, Object backgroundArg, Object contentArg, Object placeholderArg, Object composer, Object changedArg) {
        float animationProgress = ((Number) progressArg).floatValue();
        long backgroundColor = ((t0.q_2) backgroundArg).a;
        long contentColor = ((t0.q_2) contentArg).a;
        float placeholderAlpha = ((Number) placeholderArg).floatValue();
        a0.m_2 composerValue = (a0.m_2) composer;
        int changed = ((Number) changedArg).intValue();
        // Compose change-tracking bits for the four animated parameters
        int dirty;
        // Each two-bit group of changed covers one of the four values. When a group is 0, its
        // higher bit is set if d or f returns true for that value, and its lower bit otherwise.
        // The masks are 6, 0x30, 0x180 and 0xc00.
        if ((changed & 6) == 0) {
            dirty = (((a0.q_2) composerValue).d(animationProgress) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= ((a0.q_2) composerValue).f(backgroundColor) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= ((a0.q_2) composerValue).f(contentColor) ? 256 : 128;
        }
        int allDirty = (changed & 0xc00) == 0 ? dirty | (((a0.q_2) composerValue).d(placeholderAlpha) ? 2048 : 1024) : dirty;
        a0.q_2 composerImpl;
        // 0x2493 tests bits 0, 1, 4, 7, 10 and 13. Matching 9362 means each group holds its lower
        // value (2, 16, 128, 1024) and bits 0 and 13 are clear. Only then, and if B() is true, R()
        // runs and nothing is emitted.
        if ((allDirty & 0x2493) == 9362 && (composerImpl = (a0.q_2) composerValue).B()) {
            composerImpl.R();
        } else {
            Da.o_2 header = this.header;
            // AlphaSection receives animationProgress as its alpha, contentColor as its colour and
            // backgroundColor as its background.
            i0.b_2 labelContent = header != null ? i0.c_2.b(-424665208, composerValue, new AlphaSection(animationProgress, contentColor, header, this.animated, backgroundColor)) : null;
            v0_2 shape = this.shape;
            boolean enabled = this.enabled;
            Da.o_2 body = this.body;
            // For example, a non-null body, a title of length 0 and an alpha of 0.5 yield a slot.
            // An alpha of 0 or a one-character title yields null. A null title throws.
            i0.b_2 placeholderContent = body != null && this.title.length() == 0 && placeholderAlpha > 0.0F
                    ? i0.c_2.b(154418702, composerValue, new PlaceholderSection(placeholderAlpha, shape, enabled, body)) : null;
            boolean expanded = this.expanded;
            // Leading and trailing colours come from shape.c and shape.d for the current enabled
            // and expanded values.
            long leadingColor = ((t0.q_2) shape.c(enabled, expanded, composerValue).getValue()).a;
            Da.o_2 leading = this.leading;
            i0.b_2 leadingContent = leading != null ? i0.c_2.b(704901338, composerValue, new ModeSection(leadingColor, leading, 0)) : null;
            long trailingColor = ((t0.q_2) shape.d(enabled, expanded, composerValue).getValue()).a;
            Da.o_2 trailing = this.trailing;
            i0.b_2 trailingContent = trailing != null ? i0.c_2.b(-1742107582, composerValue, new ModeSection(trailingColor, trailing, 1)) : null;
            m0.o_2 modifierCompanion = m0.o_2.a;
            a0.q_2 composerImpl2 = (a0.q_2) composerValue;
            composerImpl2.Y(-1423938813);
            Y0_2 containerColor = a0.c_2.t(new t0.q_2(shape.o), composerImpl2);
            composerImpl2.p(false);
            Modifier modifier = androidx.compose.foundation.a_2.b(modifierCompanion, ((t0.q_2) containerColor.getValue()).a, this.textStyle);
            u0_2 colors = this.colors;
            // The shift by 21 with mask 0x1c00000 moves bits 1 to 3 to bits 22 to 24; for example,
            // a progress group value of 4 becomes 0x800000.
            FieldLayout.render(modifier, this.footer, labelContent, placeholderContent, leadingContent, trailingContent, this.visible, animationProgress, colors, composerValue, allDirty << 21 & 0x1c00000);
        }
        return na.B_2.a;
    }
}
