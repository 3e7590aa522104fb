package app.dream.data;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;

/**
 * Holds three Dp values and one TextUnit value. Two instances are equal only when all four fields are
 * equal.
 */
public final class Quadruple {
    public final Dp first;
    public final Dp second;
    public final Dp third;
    public final TextUnit fourth;

    public Quadruple(Dp first, Dp second, Dp third, TextUnit fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Quadruple)) return false;
        Quadruple that = (Quadruple) other;
        // Fields are dereferenced without a null check, so a null field throws
        // NullPointerException here instead of comparing unequal.
        if (!first.equals(that.first)) return false;
        if (!second.equals(that.second)) return false;
        if (!third.equals(that.third)) return false;
        if (!fourth.equals(that.fourth)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // First's value hash is multiplied by 31, then second and third are folded in with 31.
        // Fourth's hash (that of its packed long) is added last.
        int result = ((Float.hashCode(this.first.getValue()) * 31 + Float.hashCode(this.second.getValue())) * 31 + Float.hashCode(this.third.getValue())) * 31;
        return this.fourth.hashCode() + result;
    }

    @Override
    public final String toString() {
        String label = "Quadruple(";
        String v1 = label + "first=" + this.first;
        String v2 = v1 + ", second=" + this.second;
        String v3 = v2 + ", third=" + this.third;
        String v4 = v3 + ", fourth=" + this.fourth;
        return v4 + ")";
    }
}
