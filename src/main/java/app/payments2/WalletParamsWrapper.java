/*
 * Composable lambda with two shapes, chosen by the constructor used. kind 0 keeps a gesture event
 * and a second callback and replays ReadProfileContinuation.content. kind 1 keeps a border and a
 * content block and replays Closeables.body. Both shapes share the content and extra fields, so
 * the casts in invoke are only valid for the kind that set them.
 */
package app.payments2;

import D.u0_2;

import androidx.compose.ui.Modifier;

import oa.ReadProfileContinuation;

import p2.Closeables;

public final class WalletParamsWrapper implements Da.Function2 {
    /**
     * Fixed by the constructor used, so it is only ever 0 or 1.
     */
    public final int kind;
    public final Modifier modifier;
    /**
     * Holds a gesture event for kind 0 and a border for kind 1.
     */
    public final Object content;
    public final boolean isEnabled;
    public final boolean isExpanded;
    public final boolean isVisible;
    public final Da.Function0 onClick;
    /**
     * Holds the second callback for kind 0 and the content block for kind 1.
     */
    public final na.Function extra;
    public final int flags;

    public WalletParamsWrapper(Modifier modifier, app.parcel.GestureEvent text,
                        boolean isEnabled, boolean isExpanded, boolean isVisible,
                        Da.Function0 onClick, Da.Function0 onClickLabel, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = text;
        this.isEnabled = isEnabled;
        this.isExpanded = isExpanded;
        this.isVisible = isVisible;
        this.onClick = onClick;
        this.extra = onClickLabel;
        this.flags = flags;
    }

    /**
     * Argument order differs from the first constructor: the three flags come first and the
     * modifier sits near the end.
     */
    public WalletParamsWrapper(boolean isEnabled, boolean isExpanded, boolean isVisible,
                        Da.Function0 onExpandedChange, u0_2 border,
                        Modifier modifier, i0.b_2 content, int flags) {
        this.kind = 1;
        D.b_2 menuAnchorReturn = D.k.a;
        this.isEnabled = isEnabled;
        this.isExpanded = isExpanded;
        this.isVisible = isVisible;
        this.onClick = onExpandedChange;
        this.content = border;
        this.modifier = modifier;
        this.extra = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        na.Unit unit = na.Unit.a;
        switch (kind) {
            case 0: {
                a0.Composer composer = (a0.Composer) o;
                ((Integer) o2).getClass();
                // Bit 0 is set before a0.c_2.w, so flags 4 becomes 5 and 5 stays 5.
                int $changed = flags | 1;
                int r = a0.c_2.w($changed);
                ReadProfileContinuation.content(modifier, (app.parcel.GestureEvent) content, isEnabled, isExpanded, isVisible,
                        onClick, (Da.Function0) extra, composer, r);
                return unit;
            }
            // Reached only by kind 1.
            default: {
                a0.Composer composer = (a0.Composer) o;
                ((Integer) o2).getClass();
                int $changed = flags | 1;
                int r = a0.c_2.w($changed);
                D.b_2 menuAnchorReturn = D.k.a;
                // The callback stored as onClick is the one this constructor received as
                // onExpandedChange.
                Closeables.body(isEnabled, isExpanded, isVisible, onClick,
                        (u0_2) content, modifier,
                        (i0.b_2) extra, composer, r);
                return unit;
            }
        }
    }
}
