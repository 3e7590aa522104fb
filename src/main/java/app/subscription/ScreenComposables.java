/*
 * Four shared Function2 instances, each drawing one fixed piece of UI chosen by screenId. Id 0
 * draws the filled close icon tinted ColorPalette.paleLilac, 1 the 🎉 text, 2 white text from a
 * string resource, and any other id paleLilac text from another resource with an alignment.
 * ToastComposables wraps all four.
 */
package app.subscription;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import ui.theme.ColorPalette;
import X.g2_2;
import X.l0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScreenComposables implements Function2 {
    public static final ScreenComposables screenFour;
    public static final ScreenComposables screenOne;
    public static final ScreenComposables screenThree;
    public static final ScreenComposables screenTwo;
    /**
     * Selects the branch in invoke; the static instances use 0 to 3, and any value outside 0 to 2
     * falls to the default branch.
     */
    public final int screenId;

    static {
        ScreenComposables screenComposables = new ScreenComposables(0);
        screenOne = screenComposables;
        ScreenComposables screenComposables2 = new ScreenComposables(1);
        screenTwo = screenComposables2;
        ScreenComposables screenComposables3 = new ScreenComposables(2);
        screenThree = screenComposables3;
        ScreenComposables screenComposables4 = new ScreenComposables(3);
        screenFour = screenComposables4;
    }

    public ScreenComposables(int i) {
        this.screenId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.screenId) {
            case 0: {
                Composer composer = (Composer) obj;
                ComposerImpl composerImpl;
                // Skip check: the second argument masked with 0xb must equal 2 and the composer
                // must report skipping, so 6 & 0xb is 2 and may skip, while 3 & 0xb is 3 and
                // always draws.
                if ((((Number) obj2).intValue() & 0xb) == 2 && (composerImpl = (ComposerImpl) composer).getSkipping()) {
                    // Keeps the earlier output of this group instead of drawing the icon again.
                    composerImpl.skipToGroupEnd();
                } else {
                    l0_2.b(androidx.compose.material.icons.filled.CloseKt.getClose(androidx.compose.material.icons.Icons.Filled.INSTANCE), D0.d_2.b0(composer, 2131886867), null, X.ColorValues.packed(ColorPalette.paleLilac), composer, 0, 4);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer2 = (Composer) obj;
                ComposerImpl composerImpl2;
                if ((((Number) obj2).intValue() & 0xb) == 2 && (composerImpl2 = (ComposerImpl) composer2).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    // The emoji is passed as a literal string and sized with W0.O_2.g0(36).
                    g2_2.b("🎉", null, 0L, W0.O_2.g0(36), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3078, 0, 131062);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                Composer composer3 = (Composer) obj;
                ComposerImpl composerImpl3;
                if ((((Number) obj2).intValue() & 0xb) == 2 && (composerImpl3 = (ComposerImpl) composer3).getSkipping()) {
                    composerImpl3.skipToGroupEnd();
                } else {
                    // Unlike the default branch, this text passes ColorPalette.white as its color
                    // and a1.z_2.r as its sixth argument.
                    g2_2.b(D0.d_2.b0(composer3, 2131886890), null, ColorPalette.white, 0L, null, a1.z_2.r, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 196608, 0, 131034);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer4 = (Composer) obj;
                ComposerImpl composerImpl4;
                if ((((Number) obj2).intValue() & 0xb) == 2 && (composerImpl4 = (ComposerImpl) composer4).getSkipping()) {
                    composerImpl4.skipToGroupEnd();
                } else {
                    // Aligns through h1.TextAlignBox.k(3) in the tenth argument and colors the
                    // text ColorPalette.paleLilac.
                    g2_2.b(D0.d_2.b0(composer4, 2131886888), null, ColorPalette.paleLilac, 0L, null, null, null, 0L, null, h1.TextAlignBox.k(3), 0L, 0, false, 0, 0, null, null, composer4, 0, 0, 130554);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
