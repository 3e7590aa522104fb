/*
 * Dispatches one shared Function1 to a body chosen by caseIndex. One case merges a path string
 * with key, one adds a lazy-list item, and the rest write key into a semantics receiver as a state
 * description, content description, test tag or another property. Every case casts p1 to the type
 * it expects, so an argument of the wrong type fails with ClassCastException.
 */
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
     * Indexes 6 to 18 and any other unlisted value fall to the else branch. Cases 0, 1, 3, 4, 5,
     * 19 and 20 dereference key with !!, so a null key throws NullPointerException there.
     */
    override operator fun invoke(p1: Any?): Any? {
        return when (caseIndex) {
            0 -> {
                val lastFile: String = p1 as String
                // A blank lastFile is not combined; instead the longer of lastFile and key is
                // returned, with a tie going to lastFile. For example, a two-space lastFile
                // against key "abc" yields "abc".
                if (StringUtils.isBlank(lastFile)) {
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
                // Adds one item with null key and content type, whose body is a
                // ButtonContentLambda built from key with case 3, wrapped as a composable lambda
                // instance.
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
            // Same body as case 4.
            5 -> {
                val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                receiver.contentDescription = key!!
                Unit
            }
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
                // A null key is interpolated as the text "null", so the tag is still set.
                receiver.testTag = "manage_screen_chevron_icon_$key"
                Unit
            }
            else -> {
                val receiver: SemanticsPropertyReceiver = p1 as SemanticsPropertyReceiver
                // A null key is skipped here, leaving the receiver unchanged.
                key?.let { receiver.contentDescription = it }
                Unit
            }
        }
    }
}
