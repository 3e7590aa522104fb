// Bridge: made-up name of Compose's FontFamily(vararg fonts) for Java callers.
package fontsets;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontFamily;
import androidx.compose.ui.text.font.FontFamilyKt;

public final class FontSets {
    private FontSets() {
    }

    public static FontFamily of(Font[] fonts) {
        return FontFamilyKt.FontFamily(fonts);
    }
}
