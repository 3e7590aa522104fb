/*
 * Holds the analysis card's arguments and a change mask so the card can be passed as a (Composer,
 * Int) function. Each invoke ignores the incoming changed value and calls AnalysisCard with the
 * composer and with the stored mask, lowest bit set, run through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.analysis

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.ui.cards.AnalysisCard
import com.galveren.app.core.data.model.Dream
import kotlinx.coroutines.CoroutineScope

internal class AnalysisCardLambda(
    private val isLocked: Boolean,
    private val elevation: Float,
    private val dream: Dream,
    private val analyses: List<*>,
    private val context: Context,
    private val scope: CoroutineScope,
    private val onLocked: () -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {

    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        val updatedFlags = updateChangedFlags(changedFlags or 1)
        AnalysisCard(
            isLocked, elevation, dream, analyses,
            context, scope, onLocked, composer, updatedFlags
        )
    }
}
