// Bridge: minified names of Compose ui.text's AnnotatedString.Builder open range (c_2, MutableRange) and the AnnotatedString the analysis sections build from a text and its closed ranges.
package W0

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle

/** An open range of AnnotatedString.Builder; a(end) closes it at end unless it was closed before. */
class c_2<T>(val item: T, val start: Int, var end: Int = Int.MIN_VALUE, val tag: String = "") {
    /**
     * Skips the real toRange's end-must-be-set check; an end left at Int.MIN_VALUE instead fails
     * Range's start-not-after-end rule.
     */
    fun a(defaultEnd: Int): AnnotatedString.Range<T> = AnnotatedString.Range(item, start, if (end == Int.MIN_VALUE) defaultEnd else end, tag)
}

object AnalysisSections {
    /** The AnnotatedString of text with the closed ranges: styles as styles, any other item as a string annotation. */
    @JvmStatic
    fun annotatedString(text: String, ranges: List<*>): AnnotatedString {
        val builder = AnnotatedString.Builder(text)
        for (range in ranges) {
            range as AnnotatedString.Range<*>
            when (val item = range.item) {
                is SpanStyle -> builder.addStyle(item, range.start, range.end)
                is ParagraphStyle -> builder.addStyle(item, range.start, range.end)
                else -> builder.addStringAnnotation(range.tag, item.toString(), range.start, range.end)
            }
        }
        return builder.toAnnotatedString()
    }
}
