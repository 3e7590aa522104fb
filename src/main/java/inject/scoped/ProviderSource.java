/*
 * Marker type for the providers that ScopedProvider.of accepts and wraps.
 */
package inject.scoped;

import provider.Provider2;

public interface ProviderSource extends Provider2 {}
