// Bridge: made-up name of supabase-kt's Storage plugin.
package app.storage

typealias StorageProvider = io.github.jan.supabase.storage.Storage
