/*
 * A restart lambda that Compose calls back with a composer and flags. It stores a title, a value
 * and a change callback, and on each call runs QuestionField again with them. The file-wide
 * suppression lets it reach Compose runtime declarations, such as updateChangedFlags, that Kotlin
 * would otherwise treat as inaccessible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package analysis.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

/**
 * The app's kind 0 of the R8-merged ScreenDispatcher (analysis/ui/ScreenDispatcher.kt, left out for
 * its other kinds, whose composables exist nowhere, and its Stripe kinds): the restart lambda of a
 * labelled text field of the preflight questions, which re-invokes it with the captured title,
 * value and onValueChange. TextInputSection's lowered call form is QuestionField.
 */
class ScreenDispatcher private constructor(
    private val kind: Int,
    private val changedFlags: Int,
    private val thirdArg: Any?,
    private val firstArg: Any?,
    private val secondArg: Any?,
) : Function2<Composer, Int, Unit> {

    /**
     * The third value is stored first, so positions in the call differ from field order. The kind
     * given must match the branch whose casts fit these values.
     */
    constructor(first: Any?, second: Any?, third: Any?, changedFlags: Int, kind: Int) :
        this(kind, changedFlags, third, first, second)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, flags: Int) {
        // Bit 0x1 forces recomposition, and the incoming flags are ignored.
        val changed = updateChangedFlags(changedFlags or 0x1)
        // The fields map back to the secondary constructor's positions: firstArg is its first
        // parameter (the title), secondArg its second (the value) and thirdArg its third (the
        // callback).
        val title = firstArg as String
        val value = secondArg as String
        val onValueChange = thirdArg as (String) -> Unit
        // The stored flags reach QuestionField with bit 0 set; a stored 0b100, for example,
        // becomes 0b101 before updateChangedFlags adjusts it.
        QuestionField(title, value, onValueChange, composer, changed)
    }
}
