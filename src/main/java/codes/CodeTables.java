/*
 * Builds a set of static lookup tables, each made by passing a list of number pairs through
 * invert, so that the finished map is keyed by the second number of each pair and yields the
 * first. Every table is a LinkedHashMap created once, in declaration order, when the class is
 * initialized. invert reads no static state, so it can be called from these initializers. Many
 * tables map each number to itself, so inverting them leaves the same pairs; mainCodeTable and
 * largeCodeTable are the ones whose lookups return a different number.
 */
package codes;

import java.util.LinkedHashMap;
import java.util.Map;

import common.KeyValuePair;
import collections.CollectionUtils;
import collections.MapUtilsKt;
import collections.MapsUtils;

/**
 * Declared abstract and holding only static members, so it is used through the class name rather
 * than through an instance.
 */
public abstract class CodeTables {
    /**
     * Each Object constant from here through unusedSlotLowerY holds null, and being final none can
     * be reassigned, so reading any of them always yields null.
     */
    public static final Object unusedSlotA = null;
    public static final Object unusedSlotC = null;
    public static final Object unusedSlotE = null;
    public static final Object unusedSlotG = null;
    public static final Object unusedSlotI = null;
    public static final Object unusedSlotLowerA = null;
    public static final Object unusedSlotLowerC = null;
    public static final Object unusedSlotLowerE = null;
    public static final Object unusedSlotLowerG = null;
    public static final Object unusedSlotLowerI = null;
    public static final Object unusedSlotLowerK = null;
    public static final Object unusedSlotLowerM = null;
    public static final Object unusedSlotLowerO = null;
    public static final Object unusedSlotLowerQ = null;
    public static final Object unusedSlotLowerS = null;
    public static final Object unusedSlotLowerU = null;
    public static final Object unusedSlotLowerW = null;
    public static final Object unusedSlotLowerY = null;

    /**
     * The pairs are written with 5 first, but the inverted map's order follows the order in which
     * MapsUtils.mapOf hands back its entries. Every lookup returns the same number, e.g. key 6
     * yields 6.
     */
    public static final LinkedHashMap identityOfSix = invert(MapsUtils.mapOf(
            new KeyValuePair(5, 5),
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3),
            new KeyValuePair(4, 4),
            new KeyValuePair(6, 6)
    ));

    public static final LinkedHashMap identityOfFour = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3),
            new KeyValuePair(4, 4)
    ));

    /**
     * The first numbers span 0 to 83 with gaps, while the second numbers cover 1 through 61
     * exactly once each. Inversion therefore loses no pair, and the result has 61 entries keyed 1
     * to 61. For example, (0, 58) becomes 58 -> 0, and (54, 61) becomes 61 -> 54.
     */
    public static final LinkedHashMap mainCodeTable = invert(MapsUtils.mapOf(
            new KeyValuePair(0, 58),
            new KeyValuePair(2, 1),
            new KeyValuePair(4, 2),
            new KeyValuePair(5, 3),
            new KeyValuePair(8, 4),
            new KeyValuePair(9, 5),
            new KeyValuePair(10, 6),
            new KeyValuePair(11, 7),
            new KeyValuePair(13, 8),
            new KeyValuePair(14, 9),
            new KeyValuePair(16, 10),
            new KeyValuePair(25, 60),
            new KeyValuePair(26, 11),
            new KeyValuePair(27, 12),
            new KeyValuePair(28, 13),
            new KeyValuePair(29, 14),
            new KeyValuePair(31, 15),
            new KeyValuePair(32, 16),
            new KeyValuePair(33, 17),
            new KeyValuePair(34, 18),
            new KeyValuePair(35, 19),
            new KeyValuePair(36, 20),
            new KeyValuePair(37, 21),
            new KeyValuePair(38, 22),
            new KeyValuePair(39, 23),
            new KeyValuePair(44, 24),
            new KeyValuePair(46, 25),
            new KeyValuePair(47, 26),
            new KeyValuePair(48, 27),
            new KeyValuePair(50, 28),
            new KeyValuePair(51, 29),
            new KeyValuePair(52, 30),
            new KeyValuePair(53, 31),
            new KeyValuePair(54, 61),
            new KeyValuePair(55, 32),
            new KeyValuePair(56, 33),
            new KeyValuePair(57, 34),
            new KeyValuePair(58, 35),
            new KeyValuePair(59, 36),
            new KeyValuePair(60, 37),
            new KeyValuePair(61, 38),
            new KeyValuePair(62, 39),
            new KeyValuePair(63, 40),
            new KeyValuePair(64, 41),
            new KeyValuePair(65, 42),
            new KeyValuePair(66, 43),
            new KeyValuePair(68, 44),
            new KeyValuePair(69, 59),
            new KeyValuePair(70, 45),
            new KeyValuePair(71, 46),
            new KeyValuePair(72, 47),
            new KeyValuePair(73, 48),
            new KeyValuePair(74, 49),
            new KeyValuePair(75, 50),
            new KeyValuePair(76, 51),
            new KeyValuePair(78, 52),
            new KeyValuePair(79, 53),
            new KeyValuePair(80, 54),
            new KeyValuePair(81, 55),
            new KeyValuePair(82, 56),
            new KeyValuePair(83, 57)
    ));

    /**
     * Holds the same four identity pairs as identityOfFour, identityFourC and identityFourD. Each
     * call to invert builds a separate map object, so a change made to one of these maps does not
     * show in the others.
     */
    public static final LinkedHashMap smallIdentityTable = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3),
            new KeyValuePair(4, 4)
    ));

    public static final LinkedHashMap identityFive = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3),
            new KeyValuePair(4, 4),
            new KeyValuePair(5, 5)
    ));

    public static final LinkedHashMap identityThree = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3)
    ));

    public static final LinkedHashMap extendedCodeTable = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3),
            new KeyValuePair(4, 4),
            new KeyValuePair(5, 5),
            new KeyValuePair(6, 6),
            new KeyValuePair(7, 7),
            new KeyValuePair(8, 8),
            new KeyValuePair(9, 9),
            new KeyValuePair(10, 10)
    ));

    public static final LinkedHashMap identityFourC = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3),
            new KeyValuePair(4, 4)
    ));

    /**
     * Unlike most identity tables here, this one includes 0, so a lookup of key 0 yields 0 rather
     * than null.
     */
    public static final LinkedHashMap zeroMappedTable = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3),
            new KeyValuePair(0, 0)
    ));

    public static final LinkedHashMap identityThreeB = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3)
    ));

    public static final LinkedHashMap identityTwo = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2)
    ));

    public static final LinkedHashMap identityThreeC = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3)
    ));

    public static final LinkedHashMap identitySixB = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3),
            new KeyValuePair(4, 4),
            new KeyValuePair(5, 5),
            new KeyValuePair(6, 6)
    ));

    public static final LinkedHashMap identityFourD = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3),
            new KeyValuePair(4, 4)
    ));

    /**
     * Covers 0 through 5 rather than the 1 through 6 of identitySixB, so key 6 is absent here and
     * get(6) returns null.
     */
    public static final LinkedHashMap identitySixC = invert(MapsUtils.mapOf(
            new KeyValuePair(0, 0),
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3),
            new KeyValuePair(4, 4),
            new KeyValuePair(5, 5)
    ));

    public static final LinkedHashMap identitySevenTable = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3),
            new KeyValuePair(4, 4),
            new KeyValuePair(5, 5),
            new KeyValuePair(6, 6),
            new KeyValuePair(7, 7)
    ));

    /**
     * The first numbers run 1 to 67, and the second numbers are a reordering of 1 to 67, so the
     * inverted table also has 67 entries. Tracing two pairs: (24, 62) becomes 62 -> 24, and (4, 1)
     * becomes 1 -> 4.
     */
    public static final LinkedHashMap largeCodeTable = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 26),
            new KeyValuePair(2, 27),
            new KeyValuePair(3, 28),
            new KeyValuePair(4, 1),
            new KeyValuePair(5, 29),
            new KeyValuePair(6, 2),
            new KeyValuePair(7, 3),
            new KeyValuePair(8, 4),
            new KeyValuePair(9, 30),
            new KeyValuePair(10, 31),
            new KeyValuePair(11, 32),
            new KeyValuePair(12, 33),
            new KeyValuePair(13, 5),
            new KeyValuePair(14, 6),
            new KeyValuePair(15, 7),
            new KeyValuePair(16, 8),
            new KeyValuePair(17, 34),
            new KeyValuePair(18, 9),
            new KeyValuePair(19, 10),
            new KeyValuePair(20, 11),
            new KeyValuePair(21, 12),
            new KeyValuePair(22, 13),
            new KeyValuePair(23, 35),
            new KeyValuePair(24, 62),
            new KeyValuePair(25, 36),
            new KeyValuePair(26, 37),
            new KeyValuePair(27, 38),
            new KeyValuePair(28, 39),
            new KeyValuePair(29, 40),
            new KeyValuePair(30, 41),
            new KeyValuePair(31, 42),
            new KeyValuePair(32, 43),
            new KeyValuePair(33, 44),
            new KeyValuePair(34, 45),
            new KeyValuePair(35, 46),
            new KeyValuePair(36, 47),
            new KeyValuePair(37, 48),
            new KeyValuePair(38, 64),
            new KeyValuePair(39, 67),
            new KeyValuePair(40, 14),
            new KeyValuePair(41, 49),
            new KeyValuePair(42, 50),
            new KeyValuePair(43, 51),
            new KeyValuePair(44, 66),
            new KeyValuePair(45, 15),
            new KeyValuePair(46, 16),
            new KeyValuePair(47, 17),
            new KeyValuePair(48, 52),
            new KeyValuePair(49, 53),
            new KeyValuePair(50, 54),
            new KeyValuePair(51, 55),
            new KeyValuePair(52, 18),
            new KeyValuePair(53, 19),
            new KeyValuePair(54, 20),
            new KeyValuePair(55, 57),
            new KeyValuePair(56, 58),
            new KeyValuePair(57, 59),
            new KeyValuePair(58, 56),
            new KeyValuePair(59, 60),
            new KeyValuePair(60, 21),
            new KeyValuePair(61, 61),
            new KeyValuePair(62, 22),
            new KeyValuePair(63, 23),
            new KeyValuePair(64, 24),
            new KeyValuePair(65, 63),
            new KeyValuePair(66, 25),
            new KeyValuePair(67, 65)
    ));

    public static final LinkedHashMap identityThreeD = invert(MapsUtils.mapOf(
            new KeyValuePair(1, 1),
            new KeyValuePair(2, 2),
            new KeyValuePair(3, 3)
    ));

    // Returns a new map with each entry's key and value swapped.
    public static final LinkedHashMap invert(Map map) {
        // The raw Map is viewed as an Iterable of its entries; because the types are raw, the
        // element casts are checked only at run time, inside the loop.
        Iterable entries = (Iterable) map.entrySet();
        // The entry set and a default of 10 go to collectionSizeOrDefault, and mapCapacity turns
        // that count into a starting capacity for the new map.
        int capacity = MapUtilsKt.mapCapacity(CollectionUtils.collectionSizeOrDefault(entries, 10));
        // Clamps the capacity to at least 16, so a four-entry table still starts at 16, while
        // larger results from mapCapacity are used as they are.
        int initialCapacity = capacity < 16 ? 16 : capacity;
        // A LinkedHashMap keeps insertion order, so the result iterates in the same order in which
        // the source entries were visited.
        LinkedHashMap destination = new LinkedHashMap<>(initialCapacity);

        // Each entry's key and value must be Numbers: anything else throws ClassCastException, and
        // a null key or value throws NullPointerException at intValue.
        for (Map.Entry entry : (Iterable<Map.Entry>) entries) {
            // Only the int part is kept, so a Long or Double key is narrowed or truncated; for
            // example, 2.9 becomes 2.
            int codeVal = ((Number) entry.getKey()).intValue();
            Number asciiVal = (Number) entry.getValue();
            int asciiAsInt = asciiVal.intValue();
            // Stores the value as the key. If two source entries share a value, the later one
            // overwrites the earlier, so the result can hold fewer entries than the input: the
            // source {1=7, 2=7} gives {7=2}. The ints are autoboxed to Integer, so callers must
            // look up with Integer keys, and a Long key finds nothing.
            destination.put(asciiAsInt, codeVal);
        }

        // Returns a fresh map on every call; the source map is only read and is never changed
        // here.
        return destination;
    }
}
