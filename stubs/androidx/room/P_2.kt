// Bridge: minified name of Room's RoomOpenDelegate (identity hash, version, legacy hash); a to g
// are createAllTables, dropAllTables, onCreate, onOpen, onPostMigrate, onPreMigrate,
// onValidateSchema.
package androidx.room

import androidx.sqlite.SQLiteConnection

abstract class P_2(identityHash: String, version: Int, legacyIdentityHash: String) :
    RoomOpenDelegate(version, identityHash, legacyIdentityHash) {
    abstract fun a(connection: SQLiteConnection)
    abstract fun b(connection: SQLiteConnection)
    abstract fun c(connection: SQLiteConnection)
    abstract fun d(connection: SQLiteConnection)
    abstract fun e(connection: SQLiteConnection)
    abstract fun f(connection: SQLiteConnection)
    abstract fun g(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult

    override fun createAllTables(connection: SQLiteConnection) = a(connection)
    override fun dropAllTables(connection: SQLiteConnection) = b(connection)
    override fun onCreate(connection: SQLiteConnection) = c(connection)
    override fun onOpen(connection: SQLiteConnection) = d(connection)
    override fun onPostMigrate(connection: SQLiteConnection) = e(connection)
    override fun onPreMigrate(connection: SQLiteConnection) = f(connection)
    override fun onValidateSchema(connection: SQLiteConnection) = g(connection)
}
