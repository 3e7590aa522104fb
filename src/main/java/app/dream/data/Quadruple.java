package app.dream.data;

import i1.f_2;
import i1.o_2;

import td.n_2;

/**
 * Holds three f_2 values and one o_2 value. Two instances are equal only when all four fields are
 * equal.
 */
public final class Quadruple {
    public final f_2 first;
    public final f_2 second;
    public final f_2 third;
    public final o_2 fourth;

    public Quadruple(f_2 first, f_2 second, f_2 third, o_2 fourth) {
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
        // First's e hash is multiplied by 31, then n_2.b folds in second and third with 31.
        // Fourth's long a is hashed and added last.
        int result = n_2.b(n_2.b(Float.hashCode(this.first.e) * 31, 31, this.second.e), 31, this.third.e);
        return Long.hashCode(this.fourth.a) + result;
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
