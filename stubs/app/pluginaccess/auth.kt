// Bridge: made-up name of supabase-kt's SupabaseClient.auth accessor.
package app.pluginaccess

import io.github.jan.supabase.SupabaseClient
import io.github.jan.supabase.auth.Auth
import io.github.jan.supabase.auth.auth as supabaseAuth

val SupabaseClient.auth: Auth get() = supabaseAuth
