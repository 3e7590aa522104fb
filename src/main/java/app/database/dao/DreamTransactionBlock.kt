package app.database.dao

import com.galveren.app.core.database.entity.DreamEntity
import androidx.sqlite.SQLiteConnection as a_2

/**
 * Runs one dream write against a connection; mode selects update (0), insert (1), or the
 * delete adapter for any other value, as DreamDaoImpl numbers them.
 */
class DreamTransactionBlock(
    val action: DreamDaoImpl,
    val arg: DreamEntity,
    val mode: Int
) : (a_2) -> Unit {
    override fun invoke(connection: a_2) {
        // The operation code picks which of the DAO's adapters writes the dream.
        when (mode) {
            // Mode values other than 0 and 1 all fall through to the delete adapter.
            0 -> action.__updateAdapterOfDreamEntity.handle(connection, arg)
            1 -> action.__insertAdapterOfDreamEntity.insert(connection, arg)
            else -> action.__deleteAdapterOfDreamEntity.handle(connection, arg)
        }
    }
}
