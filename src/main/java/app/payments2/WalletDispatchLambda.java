/*
 * Replays one of nine composable calls with three stored arguments, a composer and adjusted change
 * flags. kind picks the target: the wallet dispatch screen, checkout header, payment section,
 * field row, action sheet, profile label, title, label, or the image in the default branch. Each
 * branch first forces the second argument to be a non-null Integer, then ORs 1 into the stored
 * flags and passes them through a0.c_2.w before the call. The stored objects are cast to the
 * target's parameter types, so they must match the kind they were built with or the cast fails.
 */
package app.payments2;

import app.parcel.LabelSpec;

import app.parcel.TitleSpec;

import androidx.compose.ui.Modifier;

import oa.ReadProfileContinuation;

import p2.PaymentMethodSection;

import x.E0_2;

import x8.ActionSheetContent;
import x8.FieldRows;

public final class WalletDispatchLambda implements Da.Function2 {
    /**
     * Selects the target. Values 0 to 7 each have their own branch; any other value, negative ones
     * included, draws the image.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    /**
     * Flag word captured at construction. invoke never changes it and derives a new value on each
     * call.
     */
    public final int changed;

    /**
     * kind is the last parameter here, though it is the first field.
     */
    public WalletDispatchLambda(Object first, Object second, Object third, int changed, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        a0.Composer c = (a0.Composer) composer;
        Integer n = (Integer) changed;
        switch (kind) {
            case 0: {
                // Unboxing throws on null, so a missing flag argument fails here rather than
                // inside the target; the unboxed value itself is discarded.
                n.intValue();
                // Setting bit 0 turns a stored 6 into 7 and leaves a stored 7 unchanged.
                int $changed = this.changed | 1;
                int updated = a0.c_2.w($changed);
                int $changed2 = updated;
                ob.WalletScreens.dispatch((WalletState) this.first, (Da.Function0) this.second,
                        (Da.Function0) this.third, c, $changed2);
                return na.Unit.a;
            }
            case 1: {
                n.getClass();
                int $changed = this.changed | 1;
                int updated = a0.c_2.w($changed);
                int $changed2 = updated;
                ob.CheckoutContent.header((A8.CheckoutModel) this.first, (E0_2) this.second,
                        (i0.b_2) this.third, c, $changed2);
                return na.Unit.a;
            }
            case 2: {
                n.intValue();
                int $changed = this.changed | 1;
                int updated = a0.c_2.w($changed);
                int $changed2 = updated;
                PaymentMethodSection.section((e8.PaymentMethodItem) this.first, (Da.Function0) this.second,
                        (Da.Function0) this.third, c, $changed2);
                return na.Unit.a;
            }
            case 3: {
                n.getClass();
                int $changed = this.changed | 1;
                int updated = a0.c_2.w($changed);
                int $changed2 = updated;
                FieldRows.field((String) this.first, (Da.Function0) this.second, (Modifier) this.third, c, $changed2);
                return na.Unit.a;
            }
            case 4: {
                n.getClass();
                int $changed = this.changed | 1;
                int updated = a0.c_2.w($changed);
                int $changed2 = updated;
                ActionSheetContent.show((x8.ActionSheet) this.first, (n8.ActionConfig) this.second, (Modifier) this.third, c, $changed2);
                return na.Unit.a;
            }
            case 5: {
                n.intValue();
                int $changed = this.changed | 1;
                int updated = a0.c_2.w($changed);
                int $changed2 = updated;
                ReadProfileContinuation.label((String) this.first, (Da.Function0) this.second, (Da.Function0) this.third, c, $changed2);
                return na.Unit.a;
            }
            case 6: {
                n.intValue();
                int $changed = this.changed | 1;
                int updated = a0.c_2.w($changed);
                int $changed2 = updated;
                ob.WalletScreens.title((String) this.first, (String) this.second, (TitleSpec) this.third, c, $changed2);
                return na.Unit.a;
            }
            case 7: {
                n.intValue();
                int $changed = this.changed | 1;
                int updated = a0.c_2.w($changed);
                int $changed2 = updated;
                ob.WalletScreens.label((String) this.first, (String) this.second, (LabelSpec) this.third, c, $changed2);
                return na.Unit.a;
            }
            default: {
                n.intValue();
                int $changed = this.changed | 1;
                int updated = a0.c_2.w($changed);
                int $changed2 = updated;
                ob.WalletScreens.image((z8.ImageSource) this.first, (Da.Function0) this.second,
                        (Da.Function0) this.third, c, $changed2);
                return na.Unit.a;
            }
        }
    }
}
