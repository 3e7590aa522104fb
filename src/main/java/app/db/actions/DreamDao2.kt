package app.db.actions

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.semantics.testTag
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.model.ButtonContentLambda
import com.galveren.app.core.database.entity.PreflightEntity

// Several small lambdas share this class: caseIndex picks the body, key is the captured string.
class DreamDao2(val key: String?, val caseIndex: Int) : Function1<Any?, Any?> {
    /**
     * Every branch except the last needs a non-null key and fails with a NullPointerException at
     * the first key!! if it is null. Each branch casts p1 to the type it expects, so a mismatched
     * caseIndex and argument throws ClassCastException.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val lastFile: String = p1 as String
                if (StringUtils.isBlank(lastFile)) {
                    // This branch runs only for a blank lastFile. It returns whichever of lastFile
                    // and key is at least as long, preferring lastFile on a tie. For example, a
                    // three-space lastFile against a two-character key returns lastFile.
                    if (lastFile.length >= key!!.length) lastFile else key
                }
                else FilePaths.combine(key!!, lastFile)
            }
            1 -> {
                val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                receiver.stateDescription = key!!
                Unit
            }
            2 -> {
                val receiver: LazyListScope = p1 as LazyListScope
                // The key is not read here. It is passed on to ButtonContentLambda with case 3,
                // which builds the single item's content.
                receiver.item(null, null, composableLambdaInstance(1794454150, true, ButtonContentLambda(key, 3)) as @Composable LazyItemScope.() -> Unit)
            }
            3 -> {
                val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                receiver.set(SemanticsProperties.J, key!!)
            }
            4 -> {
                val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = key!!
                Unit
            }
            5 -> {
                val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = key!!
                Unit
            }
            // COUNT(*) always yields one row, so the 0 fallback only guards a step that finds no
            // row. The long count is narrowed to Int.
            6 -> (p1 as SQLiteConnection).prepare("SELECT COUNT(*) FROM analyses WHERE dreamId = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); if (stmt.step()) stmt.getLong(0).toInt() else 0 }
            7 -> (p1 as SQLiteConnection).prepare("UPDATE analyses SET isSynced = 1 WHERE id = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            8 -> (p1 as SQLiteConnection).prepare("DELETE FROM analyses WHERE id = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            9 -> (p1 as SQLiteConnection).prepare("DELETE FROM analyses WHERE dreamId = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            10 -> (p1 as SQLiteConnection).prepare("UPDATE dreams SET isSynced = 1 WHERE id = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            // DISTINCT applies to the whole tags value per row, not to individual tags inside it.
            // Rows come back in SQLite's order, and an empty result gives an empty list rather
            // than null.
            11 -> (p1 as SQLiteConnection).prepare("SELECT DISTINCT tags FROM dreams WHERE userId = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); val list = ArrayList<String>(); while (stmt.step()) { list.add(stmt.getText(0)) }; list }
            // The increment happens inside SQL, so it does not depend on a previously read count.
            // If no dream has this id, nothing changes.
            12 -> (p1 as SQLiteConnection).prepare("UPDATE dreams SET analysisCount = analysisCount + 1 WHERE id = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            13 -> (p1 as SQLiteConnection).prepare("SELECT COUNT(*) FROM dreams WHERE userId = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); if (stmt.step()) stmt.getLong(0).toInt() else 0 }
            14 -> (p1 as SQLiteConnection).prepare("DELETE FROM dreams WHERE id = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            15 -> (p1 as SQLiteConnection).prepare("DELETE FROM dreams WHERE userId = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            // Column indexes are looked up by name before stepping, so a schema missing any of
            // these columns throws even when no row matches. LIMIT 1 means at most one entity
            // comes back, and a missing row yields null. Nullable text columns are checked with
            // isNull first. ptsdFlag treats any nonzero stored integer as true.
            16 -> (p1 as SQLiteConnection).prepare("SELECT * FROM preflight_results WHERE dreamId = ? LIMIT 1").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); val c0 = getColumnIndexOrThrow(stmt, "dreamId"); val c1 = getColumnIndexOrThrow(stmt, "linguisticMarkersJson"); val c2 = getColumnIndexOrThrow(stmt, "nullHypothesesJson"); val c3 = getColumnIndexOrThrow(stmt, "ptsdFlag"); val c4 = getColumnIndexOrThrow(stmt, "ptsdNote"); val c5 = getColumnIndexOrThrow(stmt, "wakeAffectQuestion"); val c6 = getColumnIndexOrThrow(stmt, "associationQuestionsJson"); val c7 = getColumnIndexOrThrow(stmt, "associationAnswersJson"); val c8 = getColumnIndexOrThrow(stmt, "createdAt"); if (stmt.step()) PreflightEntity(dreamId = stmt.getText(c0), linguisticMarkersJson = if (stmt.isNull(c1)) null else stmt.getText(c1), nullHypothesesJson = if (stmt.isNull(c2)) null else stmt.getText(c2), ptsdFlag = stmt.getLong(c3).toInt() != 0, ptsdNote = if (stmt.isNull(c4)) null else stmt.getText(c4), wakeAffectQuestion = if (stmt.isNull(c5)) null else stmt.getText(c5), associationQuestionsJson = if (stmt.isNull(c6)) null else stmt.getText(c6), associationAnswersJson = if (stmt.isNull(c7)) null else stmt.getText(c7), createdAt = stmt.getLong(c8)) else null }
            17 -> (p1 as SQLiteConnection).prepare("DELETE FROM sync_jobs WHERE id = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            18 -> (p1 as SQLiteConnection).prepare("DELETE FROM users WHERE id = ?").use { stmt: SQLiteStatement -> stmt.bindText(1, key!!); stmt.step(); Unit }
            19 -> {
                val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = KeyFormat.format(key!!)
                Unit
            }
            20 -> {
                val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                receiver.set(TagKeys.tag, key!!)
            }
            21 -> {
                val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                // The key is interpolated as it stands, so the tag is unique per key only as long
                // as the keys differ.
                receiver.testTag = "manage_screen_chevron_icon_$key"
                Unit
            }
            else -> {
                val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                // This is the only branch that tolerates a null key: it leaves contentDescription
                // unset instead of throwing.
                key?.let { receiver.contentDescription = it }
                Unit
            }
        }
    }
}
