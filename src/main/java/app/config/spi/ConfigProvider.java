/*
 * Keyed provider contract: handles Supabase client-builder events, loads configuration through a
 * callback, and creates PaymentSession objects from a client.
 */
package app.config.spi;

import io.github.jan.supabase.SupabaseClientBuilder;
import io.github.jan.supabase.SupabaseClient;
import kotlin.jvm.functions.Function1;

public interface ConfigProvider {
    void onEvent(SupabaseClientBuilder configEvent, Object obj);

    PaymentSession createSession(SupabaseClient logConfig, Object obj);

    Object loadConfig(Function1 function1);

    String getKey();
}
