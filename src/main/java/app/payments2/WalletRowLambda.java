/*
 * Composable lambda that replays WalletScreens.row with twelve stored arguments, the composer and
 * two flag words. The second argument is cast to Integer and checked for null before any work, so
 * a missing flag value fails at once. The two flag words are adjusted differently, and their order
 * in the call must match the target.
 */
package app.payments2;

import app.forms.FormFieldState;

import app.model.WalletConfig;

import androidx.compose.foundation.layout.LayoutWeightElement;

import kotlin.jvm.functions.Function1;

public final class WalletRowLambda implements Da.Function2 {
    public final LayoutWeightElement weightElement;
    public final WalletState state;
    public final boolean isEnabled;
    public final FormFieldState theme;
    public final WalletConfig colors;
    public final Function1 onFirst;
    public final Function1 onSecond;
    public final Da.Function0 onCancel;
    public final Function1 onChange;
    public final Function1 onSelect;
    public final Function1 onFocus;
    public final Da.Function0 onDone;
    /**
     * First flag word; bit 0 is set on each call before it passes through a0.c_2.w.
     */
    public final int flags;
    /**
     * Second flag word; it passes through a0.c_2.w without any bit being set.
     */
    public final int changed;

    public WalletRowLambda(LayoutWeightElement weightElement, WalletState wallet, boolean isEnabled,
                    FormFieldState theme, WalletConfig colors,
                    Function1 onFirstClick, Function1 onSecondClick, Da.Function0 onCancel,
                    Function1 onChange, Function1 onSelect, Function1 onFocus,
                    Da.Function0 onDone, int flags, int changed) {
        this.weightElement = weightElement;
        this.state = wallet;
        this.isEnabled = isEnabled;
        this.theme = theme;
        this.colors = colors;
        this.onFirst = onFirstClick;
        this.onSecond = onSecondClick;
        this.onCancel = onCancel;
        this.onChange = onChange;
        this.onSelect = onSelect;
        this.onFocus = onFocus;
        this.onDone = onDone;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        a0.Composer c = (a0.Composer) composer;
        ((Integer) changed).getClass();
        // Example: stored flags of 0 become 1 here, while a stored changed of 0 goes into a0.c_2.w
        // as 0.
        int changedTracked = flags | 1;
        int changed2 = a0.c_2.w(changedTracked);

        int changed3 = a0.c_2.w(this.changed);
        LayoutWeightElement arg1 = weightElement;
        Da.Function0 arg13 = onDone;
        Function1 arg12 = onFocus;

        // onFocus and onDone go through locals but still fill the eleventh and twelfth places.
        ob.WalletScreens.row(arg1, state, isEnabled, theme, colors, onFirst, onSecond, onCancel, onChange, onSelect, arg12, arg13, c, changed2, changed3);
        return na.Unit.a;
    }
}
