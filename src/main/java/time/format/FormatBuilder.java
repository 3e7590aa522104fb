/*
 * Label target that exposes a MoodCounter pattern, registers named functions, adds choices among
 * alternatives, and yields an options builder.
 */
package time.format;

import app.ui.profile.MoodCounter;
import kotlin.jvm.functions.Function1;

public interface FormatBuilder extends LabelTarget {
    MoodCounter getPattern();

    void register(String str, Function1 function1);

    void addChoice(Function1[] function1Arr, Function1 function1);

    FormatBuilder withOptions();
}
