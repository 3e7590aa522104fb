package triptych

import android.graphics.Bitmap
import androidx.compose.runtime.Composer
import app.ui.analysis.AnalysisResultViews

/**
 * Restart lambda of AnalysisResultViews.TriptychResultCard: recomposes the card with the arguments it
 * captured and the caller's change flags with bit 0 forced on.
 */
class TriptychCardRestart(
    private val worldBitmap: Bitmap?,
    private val feelingBitmap: Bitmap?,
    private val symbolBitmap: Bitmap?,
    private val rating: Int,
    private val metadata: String?,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, ignored: Int) {
        AnalysisResultViews.TriptychResultCard(worldBitmap, feelingBitmap, symbolBitmap, rating, metadata, composer, a0.c_2.w(changed or 1))
    }
}
