/*
 * Named session bound to a source Supabase client: it resolves keys, fetches session data from an
 * HTTP response with a continuation, and can be reset.
 */
package app.config.spi;

import io.github.jan.supabase.SupabaseClient;
import io.ktor.client.statement.HttpResponse;
import kotlin.coroutines.Continuation;

public interface PaymentSession {
    String resolveKey(String str);

    String getName();

    void reset();

    SupabaseClient getSource();

    Object fetchSession(HttpResponse networkRequest, Continuation continuation);

    Object getConfig();
}
