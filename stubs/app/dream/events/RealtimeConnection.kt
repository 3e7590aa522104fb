// Bridge: made-up names of supabase-kt's Realtime plugin and its RealtimeChannel.
package app.dream.events

typealias RealtimeConnection = io.github.jan.supabase.realtime.Realtime

typealias RealtimeChannel = io.github.jan.supabase.realtime.RealtimeChannel
