/*
 * Caches the result of a ProviderSource. of wraps the source with instance set to the
 * UNINITIALIZED sentinel, and get fills instance under the wrapper's lock on first use and then
 * drops the source.
 */
package inject.scoped;

import provider.Provider2;

public final class ScopedProvider implements Provider2 {
    public volatile Object instance;
    public volatile ProviderSource provider;

    public static Provider2 of(ProviderSource creator) {
        if ((Object) creator instanceof ScopedProvider) return creator;
        ScopedProvider obj = new ScopedProvider();
        // Starting from a sentinel rather than null lets a null result be cached, because null
        // differs from UNINITIALIZED and a later get returns it at once.
        obj.instance = UNINITIALIZED;
        obj.provider = creator;
        return obj;
    }

    public static final Object UNINITIALIZED = new Object();

    // Double-checked lazy initialization; the source provider is released once the value is cached.
    @Override
    public final Object get() {
        Object obj = this.instance;
        if (obj != UNINITIALIZED) return obj;
        synchronized (this) {
            obj = this.instance;
            if (obj != UNINITIALIZED) return obj;
            obj = this.provider.get();
            // The monitor is reentrant, so if the source calls get on this same wrapper during the
            // call above, a value may already be stored here. The identical object is accepted,
            // and a different one throws.
            Object reentrant = this.instance;
            if (reentrant != UNINITIALIZED && reentrant != obj) throw new IllegalStateException("Scoped provider was invoked recursively returning different results: " + reentrant + " & " + obj + ". This is likely due to a circular dependency.");
            this.instance = obj;
            this.provider = null;
        }
        return obj;
    }
}
