package app.db.actions

import kotlin.jvm.internal.B_2

import kotlinx.coroutines.CoroutineContextKt

/**
 * Two-argument function whose behaviour is selected by [kind]: 0 finds the next delimiter
 * character, 1 finds the next delimiter string (both yield the match index and its length),
 * and any other value runs one fold step of a coroutine context copy.
 */
class RangeSearchFunction(
    val ignoreCase: Boolean,
    val kind: Int,
    val delimiters: Any
) : Function2<Any?, Any?, Any?> {
    /**
     * Casts are unchecked by kind: a mismatched first, second or delimiters argument throws
     * ClassCastException rather than returning null.
     */
    override fun invoke(
        first: Any?,
        second: Any?
    ): Any? {
        return when (kind) {
            0 -> {
                val input = first as CharSequence
                val startIndex = second as Int
                val delimiters = delimiters as CharArray
                // A negative startIndex is treated as zero by indexOfAny; any hit is a single
                // character, so the length is always 1.
                val index = input.indexOfAny(delimiters, startIndex, ignoreCase)
                if (index < 0) null else Pair(index, 1)
            }

            1 -> {
                val input = first as CharSequence
                val startIndex = second as Int
                val delimiters = delimiters as List<String>
                // Fast path for one case-sensitive delimiter; with several delimiters the earliest
                // index wins, and at that index the first delimiter in list order.
                val match = if (!ignoreCase && delimiters.size == 1) {
                    val single = delimiters.first()
                    val index = input.indexOf(single, startIndex, ignoreCase = false)
                    if (index < 0) null else Pair(index, single)
                } else {
                    var found: Pair<Int, String>? = null
                    // The end is inclusive so that an empty delimiter can match at the very end
                    val indices = startIndex.coerceAtLeast(0)..input.length
                    if (input is String) {
                        for (index in indices) {
                            val matching = delimiters.firstOrNull { it.regionMatches(0, input, index, it.length, ignoreCase) }
                            if (matching != null) {
                                found = Pair(index, matching)
                                break
                            }
                        }
                    } else {
                        for (index in indices) {
                            val matching = delimiters.firstOrNull { it.regionMatches(0, input, index, it.length, ignoreCase) }
                            if (matching != null) {
                                found = Pair(index, matching)
                                break
                            }
                        }
                    }
                    found
                }
                // Null when nothing matched; otherwise the match index and the length of the
                // matched delimiter, e.g. "::" at 4 gives (4, 2).
                match?.let { Pair(it.first, it.second.length) }
            }

            else -> {
                CoroutineContextKt.a(delimiters as B_2, ignoreCase, first as sa.i_2, second as sa.g_2)
            }
        }
    }
}
