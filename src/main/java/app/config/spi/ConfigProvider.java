package app.config.spi;

import app.config.model.ConfigEvent;
import app.config.model.LogConfig;
import kotlin.jvm.functions.Function1;

/**
 * Creates PaymentSession objects from a LogConfig and receives ConfigEvent callbacks.
 */
public interface ConfigProvider {
    void onEvent(ConfigEvent configEvent, Object obj);

    PaymentSession createSession(LogConfig logConfig, Object obj);

    Object loadConfig(Function1 function1);

    String getKey();
}
