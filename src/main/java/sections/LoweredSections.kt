package sections

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import com.galveren.app.core.data.model.Analysis

// The dream-detail sections (app/dream/data/AnalysisSections) as lowered code calls them
// (AnalysisContentLambda: composer and changed flags last); each runs the section with the
// caller's composer.

@Suppress("UNCHECKED_CAST")
private fun runLowered(composer: Composer, changed: Int, content: @Composable () -> Unit) =
    (content as (Composer, Int) -> Unit)(composer, changed)

fun showIntegrationQuestions(analysis: Analysis, composer: Composer, changed: Int) =
    runLowered(composer, changed) { app.dream.data.showIntegrationQuestions(analysis) }

fun showCompensationNote(analysis: Analysis, composer: Composer, changed: Int) =
    runLowered(composer, changed) { app.dream.data.showCompensationNote(analysis) }

fun showEgoAndStructure(analysis: Analysis, composer: Composer, changed: Int) =
    runLowered(composer, changed) { app.dream.data.showEgoAndStructure(analysis) }

fun showSymbolAlternatives(analysis: Analysis, composer: Composer, changed: Int) =
    runLowered(composer, changed) { app.dream.data.showSymbolAlternatives(analysis) }

fun showEvidencedHypotheses(analysis: Analysis, composer: Composer, changed: Int) =
    runLowered(composer, changed) { app.dream.data.showEvidencedHypotheses(analysis) }

fun showAtmosphere(analysis: Analysis, composer: Composer, changed: Int) =
    runLowered(composer, changed) { app.dream.data.showAtmosphere(analysis) }

fun showHypotheses(analysis: Analysis, composer: Composer, changed: Int) =
    runLowered(composer, changed) { app.dream.data.showHypotheses(analysis) }

fun showCoreEmotions(analysis: Analysis, composer: Composer, changed: Int) =
    runLowered(composer, changed) { app.dream.data.showCoreEmotions(analysis) }

fun showMethodologicalConfidence(analysis: Analysis, composer: Composer, changed: Int) =
    runLowered(composer, changed) { app.dream.data.showMethodologicalConfidence(analysis) }

fun showDramaticStructure(analysis: Analysis, composer: Composer, changed: Int) =
    runLowered(composer, changed) { app.dream.data.showDramaticStructure(analysis) }
