/*
 * Draws content in the given color through one of three composables chosen by kind: 0 uses
 * ColoredText, 1 uses showTag, and any other value uses showSectionTitle.
 */
package app.ui.analysis

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.dream.data.showSectionTitle
import app.dream.data.showTag
import app.ui.history.ColoredText

private class TextComposableLambda(
    private val kind: Int,
    private val content: String,
    private val sourceId: Color
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> ColoredText(content, sourceId)
            1 -> showTag(content, sourceId)
            else -> showSectionTitle(content, sourceId)
        }
    }
}
