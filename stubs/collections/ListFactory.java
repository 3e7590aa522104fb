// Bridge: made-up name (for Java callers) of Kotlin's CollectionsKt (listOf, throwIndexOverflow).
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ListFactory {
    private ListFactory() {
    }

    /** listOf(vararg elements). */
    public static List listOf(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    /** Throws ArithmeticException("Index overflow has happened."), as forEachIndexed does. */
    public static void throwIndexOverflow() {
        CollectionsKt.throwIndexOverflow();
    }
}
