// Bridge: minified name of Compose runtime's ComposableLambdaKt (rememberComposableLambda).
package i0;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public final class c_2 {
    private c_2() {}

    /** rememberComposableLambda(key, tracked = true, block). */
    public static ComposableLambda e(int key, Composer composer, Object block) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0);
    }
}
