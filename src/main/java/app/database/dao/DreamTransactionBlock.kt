package app.database.dao

import com.galveren.app.core.database.entity.DreamEntity
import app.sqlite2.a_2

/**
 * Runs one dream write against a connection; operation selects insert (0), update (1), or the
 * query factory path for any other value.
 */
class DreamTransactionBlock(
    val repository: DreamDaoImpl,
    val dream: DreamEntity,
    val operation: Int
) : (a_2) -> Unit {
    override fun invoke(connection: a_2) {
        // The operation code picks which of the DAO's adapters writes the dream.
        when (operation) {
            // Operation values other than 0 and 1 all fall through to queryFactory, so an
            // unexpected code still writes rather than failing.
            0 -> repository.insertionAdapter.f(connection, dream)
            1 -> repository.updateAdapter.h(connection, dream)
            else -> repository.queryFactory.f(connection, dream)
        }
    }
}
