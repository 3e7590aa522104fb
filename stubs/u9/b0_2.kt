// Bridge: minified name of supabase-kt's SignOutScope.
package u9

typealias b0_2 = io.github.jan.supabase.auth.SignOutScope
