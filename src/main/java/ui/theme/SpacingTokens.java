package ui.theme;

import text.TextDefaults;

/**
 * Text unit sizes named after their integer value; Compact and Large variants hold the same
 * numbers as their plain pairs.
 */
public abstract class SpacingTokens {
    public static final long space12;
    public static final long space14;
    public static final long space16;
    public static final long space16Compact;
    public static final long space18;
    public static final long space20;
    public static final long space20Compact;
    public static final long space25;
    public static final long space26;
    public static final long space33;
    public static final long space33Large;
    public static final long space42;
    public static final long space42Large;
    public static final long space53;

    static {
        space12 = TextDefaults.unitsFromInt(12);
        space14 = TextDefaults.unitsFromInt(14);
        space16 = TextDefaults.unitsFromInt(16);
        space20 = TextDefaults.unitsFromInt(20);
        space26 = TextDefaults.unitsFromInt(26);
        space33 = TextDefaults.unitsFromInt(33);
        space42 = TextDefaults.unitsFromInt(42);
        // Same value as space16 but kept as a separate token so it can change independently.
        space16Compact = TextDefaults.unitsFromInt(16);
        space18 = TextDefaults.unitsFromInt(18);
        space20Compact = TextDefaults.unitsFromInt(20);
        space25 = TextDefaults.unitsFromInt(25);
        space33Large = TextDefaults.unitsFromInt(33);
        space42Large = TextDefaults.unitsFromInt(42);
        space53 = TextDefaults.unitsFromInt(53);
    }
}
