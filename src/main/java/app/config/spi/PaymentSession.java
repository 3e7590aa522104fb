package app.config.spi;

import app.config.model.LogConfig;
import app.network.NetworkRequest;
import sa.Continuation;

public interface PaymentSession {
    String resolveKey(String str);

    String getName();

    void reset();

    LogConfig getSource();

    /**
     * Suspend-style call: it takes the caller's Continuation and may return the suspend marker.
     */
    Object fetchSession(NetworkRequest networkRequest, Continuation continuation);

    Object getConfig();
}
