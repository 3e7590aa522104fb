/*
 * Bundles several unrelated one-argument functions into one class. Each branch casts its argument
 * to the type that branch expects, so an argument of another type throws ClassCastException.
 */
package app.database.dao

import app.animation.AnimatedBlockScope
import app.items.Item
import app.items.LinkedItem
import app.screens.ReadyState
import app.screens.ScreenState
import app.semantics.SemanticsKeys
import app.semantics.SemanticsTarget
import app.semantics.setIntValue
import androidx.sqlite.SQLiteConnection as SqliteConnection
import androidx.sqlite.SQLiteStatement as SqliteStatement
import app.widgets.DefaultTransition
import app.widgets.LabeledValue

// Shared function object: [sql] selects which body runs on the argument.
internal class RoomStatementAction(
    val sql: Int,
) : Function1<Any?, Any?> {
    /**
     * Any sql value from 7 to 13 has its own branch; every other value falls to the ScreenState
     * check at the end.
     */
    override operator fun invoke(p1: Any?): Any? = when (sql) {
        7 -> {
            val receiver = p1 as SemanticsTarget
            receiver.setIntValue(1)
            Unit
        }
        8 -> {
            val receiver = p1 as SemanticsTarget
            receiver.set(SemanticsKeys.markerKey, Unit)
            Unit
        }
        9 -> {
            p1 as AnimatedBlockScope
            DefaultTransition
        }
        10 -> {
            // Returns the Int unchanged.
            val value = p1 as Int
            value
        }
        11 -> {
            // Null parts are dropped: key "a" with link id "b" gives "a-b", and an item that is
            // not a LinkedItem, or has no link, gives just "a".
            val kv = p1 as Item
            listOfNotNull(kv.key(), (kv as? LinkedItem)?.link?.id).joinToString("-")
        }
        12 -> {
            // Only checks that the argument is a String, then returns Unit.
            p1 as String
            Unit
        }
        13 -> {
            val entry = p1 as LabeledValue
            entry.value
        }
        else -> {
            val state = p1 as ScreenState
            state is ReadyState
        }
    }
}
