package app.ui.analysis

import android.content.Context
import androidx.compose.runtime.MutableState
import com.galveren.app.R
import com.galveren.app.core.data.model.Dream
import kotlinx.coroutines.CoroutineScope
import java.io.File
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Export job of the dream menu (kind 1): writes the dream as plain text (title, date, mood, tags,
 * text) beside the PDF exports; [resultState] gets whether it worked.
 */
internal class ExportTextJob(
    private val context: Context,
    private val dream: Dream,
    private val resultState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        resultState.value = try {
            val text = buildString {
                appendLine(dream.title.ifBlank { context.getString(R.string.dream_untitled) })
                appendLine(dream.date.format(DateTimeFormatter.ISO_LOCAL_DATE))
                dream.mood?.let { appendLine(it.emoji + " " + context.getString(it.labelRes)) }
                if (dream.tags.isNotEmpty()) appendLine(dream.tags.joinToString(", ") { "#$it" })
                appendLine()
                appendLine(dream.content)
            }
            val dir = context.getExternalFilesDir(null) ?: context.filesDir
            File(dir, "galveren_dream_${LocalDate.now()}_${System.currentTimeMillis()}.txt").writeText(text)
            true
        } catch (e: Exception) {
            false
        }
    }
}
