/*
 * Runs one fixed SQLite statement, picked by caseIndex, against the connection passed to invoke,
 * with key as its only bound parameter. Counts come back as Int, the tag query as a list of
 * strings, the preflight lookup as an entity or null, and every write as Unit. Each statement is
 * prepared fresh and closed by use when its block ends or throws.
 */
package app.database.dao

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.galveren.app.core.database.entity.PreflightEntity

/**
 * The DAO statements of the merged lambda class app/db/actions/DreamDao2.kt, moved here with their
 * case numbers: [mode] picks the statement, [primary] is the bound key.
 */
class CapturedStatementAction(primary: String?, mode: Int) : Function1<Any?, Any?> {
    /**
     * Every statement binds this to its single parameter; a null key throws NullPointerException
     * at key!!, after prepare, and use still closes the statement.
     */
    val key: String? = primary
    /**
     * Fixed at construction; modes 6 to 18 have statements, and any other value reaches the
     * exception at the end.
     */
    val caseIndex: Int = mode

    /**
     * p1 must be a SQLiteConnection, or the cast throws ClassCastException before anything is
     * prepared.
     */
    override operator fun invoke(p1: Any?): Any? {
        // Read modes yield their value as the result of the when; the write modes end with Unit,
        // so every branch returns Any?.
        return when (caseIndex) {
            // COUNT(*) always yields one row, so the 0 fallback only guards a step that finds no
            // row. The long count is narrowed to Int.
            6 -> (p1 as SQLiteConnection).prepare("SELECT COUNT(*) FROM analyses WHERE dreamId = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); if (stmt.step()) stmt.getLong(0).toInt() else 0 }
            // Flags one analysis as synced; an unknown id updates no row and still returns Unit.
            7 -> (p1 as SQLiteConnection).prepare("UPDATE analyses SET isSynced = 1 WHERE id = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            // Removes one analysis by id, while mode 9 removes all analyses of a dream.
            8 -> (p1 as SQLiteConnection).prepare("DELETE FROM analyses WHERE id = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            9 -> (p1 as SQLiteConnection).prepare("DELETE FROM analyses WHERE dreamId = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            // Same as mode 7, but for the dreams table.
            10 -> (p1 as SQLiteConnection).prepare("UPDATE dreams SET isSynced = 1 WHERE id = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            // DISTINCT applies to the whole tags value per row, not to individual tags inside it.
            // Rows come back in SQLite's order, and an empty result gives an empty list rather
            // than null.
            11 -> (p1 as SQLiteConnection).prepare("SELECT DISTINCT tags FROM dreams WHERE userId = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); val list = ArrayList<String>(); while (stmt.step()) { list.add(stmt.getText(0)) }; list }
            // The increment happens inside SQL, so it does not depend on a previously read count.
            // If no dream has this id, nothing changes.
            12 -> (p1 as SQLiteConnection).prepare("UPDATE dreams SET analysisCount = analysisCount + 1 WHERE id = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            // Counts a user's dreams, with the same one-row and narrowing handling as mode 6.
            13 -> (p1 as SQLiteConnection).prepare("SELECT COUNT(*) FROM dreams WHERE userId = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); if (stmt.step()) stmt.getLong(0).toInt() else 0 }
            // Mode 14 deletes one dream by id; mode 15 deletes every dream of a user.
            14 -> (p1 as SQLiteConnection).prepare("DELETE FROM dreams WHERE id = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            15 -> (p1 as SQLiteConnection).prepare("DELETE FROM dreams WHERE userId = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            // Column indexes are looked up by name before stepping, so a schema missing any of
            // these columns throws even when no row matches. LIMIT 1 means at most one entity
            // comes back, and a missing row yields null. Nullable text columns are checked with
            // isNull first. ptsdFlag treats any nonzero stored integer as true.
            16 -> (p1 as SQLiteConnection).prepare("SELECT * FROM preflight_results WHERE dreamId = ? LIMIT 1").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); val c0 = getColumnIndexOrThrow(stmt, "dreamId"); val c1 = getColumnIndexOrThrow(stmt, "linguisticMarkersJson"); val c2 = getColumnIndexOrThrow(stmt, "nullHypothesesJson"); val c3 = getColumnIndexOrThrow(stmt, "ptsdFlag"); val c4 = getColumnIndexOrThrow(stmt, "ptsdNote"); val c5 = getColumnIndexOrThrow(stmt, "wakeAffectQuestion"); val c6 = getColumnIndexOrThrow(stmt, "associationQuestionsJson"); val c7 = getColumnIndexOrThrow(stmt, "associationAnswersJson"); val c8 = getColumnIndexOrThrow(stmt, "createdAt"); if (stmt.step()) PreflightEntity(dreamId = stmt.getText(c0), linguisticMarkersJson = if (stmt.isNull(c1)) null else stmt.getText(c1), nullHypothesesJson = if (stmt.isNull(c2)) null else stmt.getText(c2), ptsdFlag = stmt.getLong(c3).toInt() != 0, ptsdNote = if (stmt.isNull(c4)) null else stmt.getText(c4), wakeAffectQuestion = if (stmt.isNull(c5)) null else stmt.getText(c5), associationQuestionsJson = if (stmt.isNull(c6)) null else stmt.getText(c6), associationAnswersJson = if (stmt.isNull(c7)) null else stmt.getText(c7), createdAt = stmt.getLong(c8)) else null }
            // Modes 17 and 18 each delete a single row by id, from sync_jobs and users.
            17 -> (p1 as SQLiteConnection).prepare("DELETE FROM sync_jobs WHERE id = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            18 -> (p1 as SQLiteConnection).prepare("DELETE FROM users WHERE id = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            else -> throw IllegalArgumentException("No statement for mode $caseIndex")
        }
    }
}
