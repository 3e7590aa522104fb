// Bridge: made-up name of supabase-kt's Auth plugin.
package app.authentication

typealias AuthProvider = io.github.jan.supabase.auth.Auth
