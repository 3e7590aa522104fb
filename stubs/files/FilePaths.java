// Bridge: made-up name (for Java callers) of Kotlin's Intrinsics.stringPlus (string concatenation outline).
package files;

import kotlin.jvm.internal.Intrinsics;

public final class FilePaths {
    private FilePaths() {
    }

    /** first + second, as Kotlin's String.plus. */
    public static String join(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
