// Bridge: kotlin.collections.MapsKt.mapOf(vararg Pair) under a made-up name (codes/CodeTables).
package collections;

import common.KeyValuePair;
import java.util.Map;

public final class MapsUtils {
    private MapsUtils() {}

    @SuppressWarnings("unchecked")
    public static Map<Object, Object> mapOf(KeyValuePair... pairs) {
        kotlin.Pair<Object, Object>[] real = new kotlin.Pair[pairs.length];
        for (int i = 0; i < pairs.length; i++) real[i] = pairs[i].pair;
        return kotlin.collections.MapsKt.mapOf(real);
    }
}
