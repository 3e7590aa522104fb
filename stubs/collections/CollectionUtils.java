// Bridge: the stdlib's kotlin.collections.CollectionsKt.collectionSizeOrDefault under a made-up name (codes/CodeTables).
package collections;

public final class CollectionUtils {
    private CollectionUtils() {}

    public static int collectionSizeOrDefault(Iterable<?> iterable, int defaultSize) {
        return kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, defaultSize);
    }
}
