/*
 * Composable body, held as a single shared instance, that draws an icon with a resource text in
 * the current theme text color.
 */
package app.payments2;

import R.b1_2;

public final class WalletEmptyStateContent implements Da.Function2 {
    public static final WalletEmptyStateContent INSTANCE = new WalletEmptyStateContent();

    @Override
    public final Object invoke(Object o, Object o2) {
        a0.Composer composer = (a0.Composer) o;
        // Drawing is skipped, with R() called instead, only when the low two bits of the flag
        // equal 2 and B() returns true. Flags 2 and 6 both reach B(), while 3 always draws.
        if ((((Number) o2).intValue() & 3) != 2 || !((a0.ComposerImpl) composer).B()) {
            z0.f_2 icon = Ac.ThemeTokens.defaultIcon();
            String text = D0.d_2.b0(composer, 2131887312);
            long textColor = n7.ThemeColors.current(composer).textColor;
            b1_2.b(icon, text,
                    androidx.compose.foundation.layout.c_2.n(m0.o_2.a, 24),
                    textColor, composer, 384, 0);
        } else {
            ((a0.ComposerImpl) composer).R();
        }
        return na.Unit.a;
    }
}
