/*
 * Acts as a no-argument function that builds a new DAO for the given database on each call, with
 * index choosing which implementation.
 */
package app.database.schema

import com.galveren.app.core.database.GalverenDatabase_Impl
import app.database.dao.AnalysisDaoImpl
import app.database.dao.DreamDaoImpl
import app.database.dao.NotificationDaoImpl
import app.database.dao.PreflightDaoImpl
import app.database.dao.SyncJobDaoImpl
import app.database.dao.UserDaoImpl

// Creates the DAO implementation selected by index for the given database.
class DaoFactory(val database: GalverenDatabase_Impl, val index: Int) : () -> Any? {
    /**
     * Indices 0 to 4 each map to one DAO; any other value, negatives included, yields
     * PreflightDaoImpl.
     */
    override fun invoke(): Any? = when (index) {
        0 -> DreamDaoImpl(database)
        1 -> AnalysisDaoImpl(database)
        2 -> UserDaoImpl(database)
        3 -> SyncJobDaoImpl(database)
        4 -> NotificationDaoImpl(database)
        else -> PreflightDaoImpl(database)
    }
}
