// Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory (android-database-sqlcipher):
// SQLCipher's native library does not run on the JVM, so the open helper is androidx.sqlite's
// framework factory and the passphrase is taken and not used. Its plain SQLite file stands beside
// where SQLCipher's file would, under the name plus "-plain": under the app's own name a file that
// begins "SQLite format 3" is one that the app deletes at start, and SQLCipher's never does.
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

/**
 * SQLCipher's SupportFactory zeroes the passphrase array after opening by default; this one never
 * touches the caller's array.
 */
class SupportFactory(passphrase: ByteArray) : SupportSQLiteOpenHelper.Factory {
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name?.let { "$it-plain" })
                .callback(configuration.callback)
                .noBackupDirectory(configuration.useNoBackupDirectory)
                .allowDataLossOnRecovery(configuration.allowDataLossOnRecovery)
                .build()
        )
}
