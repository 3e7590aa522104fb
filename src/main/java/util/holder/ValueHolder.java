/*
 * Provider that returns, on every get call, the single reference it was given at construction.
 */
package util.holder;

import inject.scoped.ProviderSource;

public final class ValueHolder implements ProviderSource {
    public final Object value;

    public ValueHolder(Object value) {
        this.value = value;
    }

    @Override
    public Object get() {
        return this.value;
    }
}
