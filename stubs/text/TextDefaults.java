// Bridge: made-up name of Compose's Int.sp / Double.sp (TextUnitKt.getSp) for Java callers; packed TextUnit values.
package text;

import androidx.compose.ui.unit.TextUnitKt;

public final class TextDefaults {
    private TextDefaults() {
    }

    public static long unitsFromInt(int value) {
        return TextUnitKt.getSp(value);
    }

    public static long unitsFromDouble(double value) {
        return TextUnitKt.getSp(value);
    }
}
