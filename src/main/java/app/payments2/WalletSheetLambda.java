/*
 * Composable lambda that replays WalletScreens.sheet with fourteen stored arguments, the composer
 * and two flag words. Both kind branches make the identical call, so kind does not change the
 * result. The second argument is unboxed first, so a null flag value fails before the call.
 */
package app.payments2;

import app.forms.FormFieldState;

import app.model.WalletConfig;

import kotlin.jvm.functions.Function1;

public final class WalletSheetLambda implements Da.Function2 {
    public final int kind;
    public final WalletState state;
    public final boolean isEnabled;
    public final FormFieldState theme;
    public final WalletConfig colors;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Da.Function0 onCancel;
    public final Da.Function0 onRetry;
    public final Da.Function0 onSave;
    public final Da.Function0 onClose;
    public final Function1 onSelect;
    public final Function1 onChange;
    public final Function1 onFocus;
    public final Da.Function0 onDone;
    public final int flags;
    public final int changed;
    /**
     * Parameter names do not match the fields they fill: onConfirm goes to onCancel, onCancel to
     * onRetry, onDismiss to onSave, onDone to onClose, onInputChange to onSelect, onDropdownChange
     * to onChange, onFocusChange to onFocus, onFavoriteToggle to onDone, changed to flags and
     * $changed$iv to changed. Follow positions rather than names when editing.
     */
    public WalletSheetLambda(WalletState walletState, boolean isFormAvailable, FormFieldState theme, WalletConfig colors, Function1 onItemClick, Function1 onLongClick, Da.Function0 onConfirm, Da.Function0 onCancel, Da.Function0 onDismiss, Da.Function0 onDone, Function1 onInputChange, Function1 onDropdownChange, Function1 onFocusChange, Da.Function0 onFavoriteToggle, int changed, int $changed$iv, int kind) {
        this.kind = kind;
        this.state = walletState;
        this.isEnabled = isFormAvailable;
        this.theme = theme;
        this.colors = colors;
        this.onFirst = onItemClick;
        this.onSecond = onLongClick;
        this.onCancel = onConfirm;
        this.onRetry = onCancel;
        this.onSave = onDismiss;
        this.onClose = onDone;
        this.onSelect = onInputChange;
        this.onChange = onDropdownChange;
        this.onFocus = onFocusChange;
        this.onDone = onFavoriteToggle;
        this.flags = changed;
        this.changed = $changed$iv;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        a0.Composer c = (a0.Composer) composer;
        Integer n = (Integer) changed;
        switch (kind) {
            case 0: {
                n.intValue();
                // The first word gets bit 0 set before a0.c_2.w, so 4 becomes 5; the second passes
                // through a0.c_2.w as stored.
                int changed2 = this.flags | 1;
                int updated = a0.c_2.w(changed2);
                int $changed$iv = updated;
                int updatedLast = a0.c_2.w(this.changed);
                int $changed$iv2 = updatedLast;
                // Arguments go out in field order, which matches constructor order, so the renamed
                // fields still reach the target in the positions they came in.
                ob.WalletScreens.sheet(this.state, this.isEnabled, this.theme, this.colors,
                        this.onFirst, this.onSecond, this.onCancel, this.onRetry,
                        this.onSave, this.onClose, this.onSelect, this.onChange,
                        this.onFocus, this.onDone, c, $changed$iv, $changed$iv2);
                return na.Unit.a;
            }
            default: {
                n.intValue();
                int changed3 = this.flags | 1;
                int updated = a0.c_2.w(changed3);
                int $changed$iv = updated;
                int updatedLast = a0.c_2.w(this.changed);
                int $changed$iv2 = updatedLast;
                ob.WalletScreens.sheet(this.state, this.isEnabled, this.theme, this.colors,
                        this.onFirst, this.onSecond, this.onCancel, this.onRetry,
                        this.onSave, this.onClose, this.onSelect, this.onChange,
                        this.onFocus, this.onDone, c, $changed$iv, $changed$iv2);
                return na.Unit.a;
            }
        }
    }
}
