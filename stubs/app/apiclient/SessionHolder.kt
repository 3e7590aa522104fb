// Bridge: made-up name of supabase-kt's SupabaseClient (the type SupabaseClientHolder keeps).
package app.apiclient

typealias SessionHolder = io.github.jan.supabase.SupabaseClient
