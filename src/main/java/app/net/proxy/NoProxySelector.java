/*
 * ProxySelector singleton that answers every non-null URI with a direct connection and ignores
 * connection failures.
 */
package app.net.proxy;

import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.List;

public final class NoProxySelector extends ProxySelector {
    public static final NoProxySelector INSTANCE = new NoProxySelector();

    /**
     * Failure reports are dropped; nothing is recorded.
     */
    @Override // java.net.ProxySelector
    public final void connectFailed(URI uri, SocketAddress socketAddress, IOException iOException) {
    }

    @Override // java.net.ProxySelector
    public final List<Proxy> select(URI uri) {
        // A non-null URI gets a one-element list holding Proxy.NO_PROXY; a null URI throws
        // IllegalArgumentException.
        if (uri != null) {
            return CollectionsKt.listOf(Proxy.NO_PROXY);
        }
        throw new IllegalArgumentException("uri must not be null");
    }
}
