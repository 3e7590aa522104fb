/*
 * Holds two fixed spacing values, 12 and 8, as floats.
 */
package ui.polling;

public abstract class Spacing {
    public static final float largeSpacing = 12;
    public static final float smallSpacing = 8;
}
