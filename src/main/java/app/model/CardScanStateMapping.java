/*
 * Builds a lookup table once, when the class loads, from CardBrand ordinal to a case number. Only
 * Unknown gets 1, and every other brand is left at 0.
 */
package app.model;

import app.parcel.CardBrand;

public abstract class CardScanStateMapping {
    public static final int[] $SwitchMap$app$parcel$CardBrand;

    static {
        int[] mapping = new int[CardBrand.values().length];
        try {
            mapping[CardBrand.Unknown.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        $SwitchMap$app$parcel$CardBrand = mapping;
    }
}
