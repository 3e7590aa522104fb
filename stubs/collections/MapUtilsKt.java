// Bridge: the stdlib's kotlin.collections.MapsKt.mapCapacity under a made-up name (codes/CodeTables).
package collections;

public final class MapUtilsKt {
    private MapUtilsKt() {}

    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }
}
