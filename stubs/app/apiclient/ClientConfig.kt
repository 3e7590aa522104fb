// Bridge: made-up name of supabase-kt's SupabaseClientBuilder.
package app.apiclient

typealias ClientConfig = io.github.jan.supabase.SupabaseClientBuilder
