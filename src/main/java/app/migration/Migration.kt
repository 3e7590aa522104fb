package app.migration

import androidx.room.driver.SupportSQLiteConnection
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Migration between two versions of the database.
 *
 * @property startVersion The start version of the database.
 * @property endVersion   The end version of the database.
 */
public abstract class Migration(
    @JvmField public val startVersion: Int,
    @JvmField public val endVersion: Int
) {
    /**
     * Runs the migration on the given connection.
     *
     * Only connections that wrap a [SupportSQLiteDatabase] are handled here; any other
     * driver connection requires overriding this function.
     *
     * @param connection The connection to the database.
     */
    public open fun migrate(connection: SQLiteConnection) {
        // Only a SupportSQLite-backed connection is unwrapped here; any other driver connection
        // ends in NotImplementedError unless a subclass overrides this function.
        if (connection !is SupportSQLiteConnection) {
            throw NotImplementedError("Migration functionality " +
                    "with a provided SQLiteDriver requires overriding the " +
                    "migrate(SQLiteConnection) function.")
        }
        // Hands the wrapped database to the abstract overload, so subclasses on this path
        // implement only migrate(db).
        migrate(connection.db)
    }

    /**
     * Runs the migration on the given database.
     *
     * @param db The database to migrate.
     */
    public abstract fun migrate(db: SupportSQLiteDatabase)
}
