/*
 * Builds defaultFormat by running DEFAULT_BLOCK on a fresh BuilderState and wrapping the built
 * result in a TimeFormat. ALTERNATE_BLOCK is run the same way on a separate builder.
 */
package time.format;

import app.subscription.UiError;
import app.ui.profile.MoodCounter;
import builders.FormatCompanion;

public abstract class FormatDefaults {
    public static final TimeFormat defaultFormat;

    static {
        FormatCompanion companion = Formats.COMPANION;
        FormatBlocks defaultBlock = FormatBlocks.DEFAULT_BLOCK;
        // Only forces a null check on the companion; a null value would make class initialization
        // fail.
        companion.getClass();
        BuilderState builder = new BuilderState(new MoodCounter(2, (byte) 0));
        defaultBlock.invoke(builder);
        defaultFormat = new TimeFormat(UiError.build(builder));
        FormatBlocks alternateBlock = FormatBlocks.ALTERNATE_BLOCK;
        BuilderState alternateBuilder = new BuilderState(new MoodCounter(2, (byte) 0));
        alternateBlock.invoke(alternateBuilder);
        // Built for its side effects only; the result is not kept
        UiError.build(alternateBuilder);
    }
}
