/*
 * Runs a suspend block inside a transaction on the connection's database, picking the begin call
 * from the transaction type. The interface method a forwards to runInTransaction, and statement
 * preparation is delegated to the connection.
 */
package app.sqlite

import androidx.room.d0_2
import androidx.room.e0_2
import app.data.DatabaseProvider
import app.data.TransactionScope

class RoomTransactionRunner(
    val connection: SqliteConnection
) : e0_2, DatabaseProvider {

    override suspend fun <R> a(type: d0_2, block: suspend (TransactionScope) -> R): R =
        runInTransaction(type, block)

    suspend fun <R> runInTransaction(
        type: d0_2,
        block: suspend (TransactionScope) -> R
    ): R {
        val db = connection.db
        db.inTransaction()
        when (type) {
            d0_2.DEFERRED -> db.beginTransactionReadOnly()
            d0_2.IMMEDIATE -> db.beginTransactionNonExclusive()
            d0_2.EXCLUSIVE -> db.beginTransaction()
        }
        try {
            val result = block(TransactionScope(this, 1))
            // This line runs only if the block returns normally; if the block throws, the finally
            // clause still ends the transaction without marking it successful, and the exception
            // propagates.
            db.setTransactionSuccessful()
            return result
        } finally {
            db.endTransaction()
            // the state is queried again once the transaction has ended
            db.inTransaction()
        }
    }

    override suspend fun b(): Boolean {
        return connection.db.inTransaction()
    }

    override fun getDatabase(): d3.a_2 = connection

    override suspend fun <R> d(sql: String, block: (d3.c_2) -> R): R {
        // use closes the statement once block returns or throws.
        return connection.Y(sql).use { statement ->
            block(statement)
        }
    }
}
