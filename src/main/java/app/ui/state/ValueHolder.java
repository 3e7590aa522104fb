/*
 * Wraps a single ValueSource in a final field set once at construction.
 */
package app.ui.state;

import source.ValueSource;

public final class ValueHolder {
    public final ValueSource wrapped;

    public ValueHolder(ValueSource valueSource) {
        this.wrapped = valueSource;
    }
}
