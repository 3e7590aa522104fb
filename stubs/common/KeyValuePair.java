// Bridge: kotlin.Pair under the made-up name with which the bundled Health Connect code tables (codes/CodeTables) build their pairs; it carries the real Pair.
package common;

public final class KeyValuePair {
    public final kotlin.Pair<Object, Object> pair;

    public KeyValuePair(Object first, Object second) {
        this.pair = new kotlin.Pair<>(first, second);
    }
}
