/*
 * Exposes three build settings as getters over system properties.
 */
package com.galveren.app

/**
 * Build settings that a Gradle build would generate. Here they are read from JVM system properties,
 * so the start command and the tests can point the app at the local stand-ins; unset, the API base
 * URL keeps its placeholder and the Supabase settings stay blank (SupabaseClientHolder refuses them).
 */
object BuildConfig {
    /**
     * Each getter reads its property anew on every access, so a value set after start is seen on
     * the next read.
     */
    val API_BASE_URL: String get() = System.getProperty("galveren.apiBaseUrl", "https://api.example")
    val SUPABASE_URL: String get() = System.getProperty("galveren.supabaseUrl", "")
    val SUPABASE_ANON_KEY: String get() = System.getProperty("galveren.supabaseAnonKey", "")
}
