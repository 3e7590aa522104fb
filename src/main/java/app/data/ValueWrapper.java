/*
 * Immutable holder for one int, set once in the constructor.
 */
package app.data;

public final class ValueWrapper {
    public final int value;

    public ValueWrapper(int i) {
        this.value = i;
    }
}
