package app.ui.analysis

import android.content.Context
import androidx.compose.runtime.MutableState
import app.chart.ChartPalette
import com.galveren.app.core.data.model.Dream
import kotlinx.coroutines.CoroutineScope
import render.DreamRenderer

/** Export job of the dream menu (kind 0): writes the dream as a PDF report; [resultState] gets whether it worked. */
internal class ExportPdfJob(
    private val context: Context,
    private val dream: Dream,
    private val resultState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        resultState.value = try {
            DreamRenderer.render(context, dream, emptyList<Any>(), ChartPalette.current).exists()
        } catch (e: Exception) {
            false
        }
    }
}
