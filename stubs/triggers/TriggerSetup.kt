// Bridge: made-up name of Room's dropFtsSyncTriggers (the open delegate's pre-migrate step).
package triggers

import androidx.sqlite.SQLiteConnection

object TriggerSetup {
    fun createTriggers(connection: SQLiteConnection) = androidx.room.util.dropFtsSyncTriggers(connection)
}
