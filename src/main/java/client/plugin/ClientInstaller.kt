/*
 * Sets up an HTTP client through one callback: by kind, it either fills default headers and the
 * port on the passed config, or copies the owner's request timeout onto a plugin.
 */
package client.plugin

import M9.O_2
import M9.f_2

// kind 0 sets the default request headers and port; any other kind applies the request timeout
class ClientInstaller(private val owner: ClientPlugin, private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                // The casts throw ClassCastException if the caller passes the other kind's
                // argument type.
                val config = p1 as f_2
                val headers = config.a
                if (!"YOUR_SUPABASE_ANON_KEY".isBlank()) {
                    headers.y0("apikey", "YOUR_SUPABASE_ANON_KEY")
                }
                headers.y0("X-Client-Info", "supabase-kt/2.6.1")
                config.b.c = 443
            }
            else -> {
                val plugin = p1 as O_2
                val timeout = owner.requestTimeout
                O_2.a(timeout)
                plugin.a = timeout
            }
        }
    }
}
