package app.room.wrapper

/**
 * Open helper wrapper that:
 *  1. Delegates to another open helper for its name and write-ahead logging setting.
 *  2. Returns a shared wrapped database object that coordinates with the connection lease.
 */
class DelegatingOpenHelper internal constructor(
    override val delegate: e3.e_2,
    private val connection: ConnectionLease,
) : e3.e_2, androidx.room.c_2{

    // Reused wrapper for all database operations during connection lifetime.
    private val databaseWrapper = OpenHelperDatabase(connection)

    init {
        // Wrapping another DelegatingOpenHelper would nest leases and overwrite
        // connection.delegate with a wrapper instead of the real helper.
        require(delegate !is DelegatingOpenHelper)
        // Always properly set the delegate to the lease
        connection.delegate = delegate
    }

    /**
     * Closing goes through the shared wrapper so it coordinates with the lease rather than closing
     * the delegate directly.
     */
    override fun close() {
        databaseWrapper.close()
    }

    override fun getDatabaseName(): String? = delegate.databaseName

    /**
     * Acquires and releases the connection lease once, then returns the
     * shared wrapped database instance.
     */
    override fun getWritableDatabase(): e3.a_2 {
        // The lease is held only while the wrapper is handed out; release runs in finally even if
        // acquire throws, and every call returns the same wrapper instance.
        return try {
            connection.acquire()
            databaseWrapper
        } finally {
            connection.release()
        }
    }

    /**
     * Forwards the write-ahead logging setting to the delegate.
     */
    @Suppress("DEPRECATION")
    override fun setWriteAheadLoggingEnabled(enabled: Boolean) {
        delegate.setWriteAheadLoggingEnabled(enabled)
    }
}
