/*
 * Handles a corrupted SQLite database by deleting its files. When the database is already closed,
 * only its own path is deleted. When it is open, the attached-database list is read, the
 * connection is closed, and then each listed path is deleted.
 */
package app.storage

import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.util.Pair
import androidx.health.platform.client.proto.O0_2
import app.internal.ValueHolder
import database.DatabaseFiles
import java.io.IOException

class CorruptionHandler(
    val callback: DatabaseFiles,
    val connector: ValueHolder
) : DatabaseErrorHandler {

    override fun onCorruption(dbObj: SQLiteDatabase) {
        val marker = QueryFactory.marker

        val db = O0_2.B(
            connector,
            dbObj
        )

        val openHelper = db.database

        // Delete the files of the main and all attached databases.
        if (!openHelper.isOpen) {
            val path = openHelper.path
            if (path != null) {
                DatabaseFiles.delete(path)
            }
        } else {
            var attachedDbs: List<Pair<String, String>>? = null
            // The attached list is read while the connection is still open. Errors from reading it
            // or from closing are swallowed. The deletion sits in finally so it runs even if
            // closing throws.
            try {
                try {
                    attachedDbs = openHelper.attachedDbs
                } catch (_: SQLiteException) {
                }

                try {
                    db.close()
                } catch (_: IOException) {
                }
            } finally {
                if (attachedDbs != null) {
                    for (pair in attachedDbs) {
                        val path = pair.second
                        DatabaseFiles.delete(path)
                    }
                } else {
                    // When the list could not be read, only the main path is deleted, and nothing
                    // at all when that path is null.
                    openHelper.path?.let { DatabaseFiles.delete(it) }
                }
            }
        }
    }
}
