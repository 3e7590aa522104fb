// Bridge: made-up name of supabase-kt's Email auth provider.
package app.emailauth

typealias EmailProvider = io.github.jan.supabase.auth.providers.builtin.Email
