// Stand-in support: starts and stops both local stand-ins (analysis backend, Supabase) and points
// the app's settings (BuildConfig's system properties) and the JVM's trust store at them.
package standin

object StandIns {
    val backend = AnalysisBackendStandIn()
    val supabase = SupabaseStandIn()

    /** Idempotent: running stand-ins keep their ports, so clients built earlier stay valid. */
    @Synchronized
    fun start() {
        if (running) return
        StandInTls.trustInJvm()
        System.setProperty("galveren.apiBaseUrl", backend.start())
        System.setProperty("galveren.supabaseUrl", supabase.start())
        System.setProperty("galveren.supabaseAnonKey", supabase.anonKey)
        running = true
    }

    @Synchronized
    fun stop() {
        backend.stop()
        supabase.stop()
        running = false
    }

    private var running = false
}
