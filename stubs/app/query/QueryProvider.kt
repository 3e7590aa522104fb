// Bridge: made-up name of supabase-kt's Postgrest plugin.
package app.query

typealias QueryProvider = io.github.jan.supabase.postgrest.Postgrest
