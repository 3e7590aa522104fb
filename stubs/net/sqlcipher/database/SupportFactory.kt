// Stand-in for SQLCipher's net.sqlcipher.database.SupportFactory (android-database-sqlcipher):
// SQLCipher's native library does not run on the JVM, so the open helper is androidx.sqlite's
// framework factory and the database file is plain SQLite; the passphrase is taken and not used.
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportFactory(passphrase: ByteArray) : SupportSQLiteOpenHelper.Factory by FrameworkSQLiteOpenHelperFactory()
