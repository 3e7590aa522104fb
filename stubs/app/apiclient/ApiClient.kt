// Bridge: made-up name of supabase-kt's SupabaseClient.
package app.apiclient

typealias ApiClient = io.github.jan.supabase.SupabaseClient
