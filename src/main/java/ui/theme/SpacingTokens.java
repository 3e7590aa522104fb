/*
 * Holds text-size and line-height units, each made once at class load by TextDefaults.unitsFromInt
 * from a whole number. The number matches the field name. The Compact and Large variants hold the
 * same number as their plain counterparts but are separate fields, so one can be retuned alone.
 */
package ui.theme;

import androidx.compose.ui.unit.TextUnit;
import text.TextDefaults;

public abstract class SpacingTokens {
    public static final TextUnit space12;
    public static final TextUnit space14;
    public static final TextUnit space16;
    public static final TextUnit space16Compact;
    public static final TextUnit space18;
    public static final TextUnit space20;
    public static final TextUnit space20Compact;
    public static final TextUnit space25;
    public static final TextUnit space26;
    public static final TextUnit space33;
    public static final TextUnit space33Large;
    public static final TextUnit space42;
    public static final TextUnit space42Large;
    public static final TextUnit space53;

    static {
        // NavigationTheme uses these as font sizes. For example, space42 with line height space53
        // gives its largest display style.
        space12 = TextDefaults.unitsFromInt(12);
        space14 = TextDefaults.unitsFromInt(14);
        space16 = TextDefaults.unitsFromInt(16);
        space20 = TextDefaults.unitsFromInt(20);
        space26 = TextDefaults.unitsFromInt(26);
        space33 = TextDefaults.unitsFromInt(33);
        space42 = TextDefaults.unitsFromInt(42);
        // NavigationTheme uses this group and space53 as line heights: space16Compact, space18,
        // space20Compact, space25, space33Large, space42Large and space53.
        space16Compact = TextDefaults.unitsFromInt(16);
        space18 = TextDefaults.unitsFromInt(18);
        space20Compact = TextDefaults.unitsFromInt(20);
        space25 = TextDefaults.unitsFromInt(25);
        space33Large = TextDefaults.unitsFromInt(33);
        space42Large = TextDefaults.unitsFromInt(42);
        space53 = TextDefaults.unitsFromInt(53);
    }

    /** Text sizes of the analysis tabs: tab title, caption (error line) and button label. */
    public static final TextUnit titleSize = TextDefaults.unitsFromInt(24);
    /**
     * The pairs are title 24 over 32, caption 12 over 16 and label 14 over 20. None of these
     * depend on the static block above.
     */
    public static final TextUnit titleLineHeight = TextDefaults.unitsFromInt(32);
    public static final TextUnit captionSize = TextDefaults.unitsFromInt(12);
    public static final TextUnit captionLineHeight = TextDefaults.unitsFromInt(16);
    public static final TextUnit labelSize = TextDefaults.unitsFromInt(14);
    public static final TextUnit labelLineHeight = TextDefaults.unitsFromInt(20);

    /** Line height of the 12 sp symbol and emotion chips. */
    public static final TextUnit chipLineHeight = TextDefaults.unitsFromInt(16);
}
