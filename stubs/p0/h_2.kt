// Bridge: p0.h_2 is an R8-merged statics class; m(client) is supabase-kt's SupabaseClient.auth, and
// g() on it is Auth.currentSessionOrNull(). Only these members, each handing on to supabase-kt.
package p0

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.auth
import z9.l_2

object h_2 {
    fun m(client: SupabaseClient): AuthAccess = AuthAccess(client.auth)

    class AuthAccess(private val auth: Auth) {
        fun g(): l_2? = auth.currentSessionOrNull()?.let(::l_2)
    }
}
