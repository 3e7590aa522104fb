// Bridge: R8 outline of a data class's hashCode step for a Color field: (acc + color.hashCode()) * multiplier.
package hashing;

public final class HashUtil {
    private HashUtil() {
    }

    public static int combine(Object color, int acc, int multiplier) {
        return (acc + color.hashCode()) * multiplier;
    }
}
