/*
 * Turns each UI-state value from upstream into exactly one screen state and forwards it
 * downstream. caseIndex is fixed at construction and selects which UI-state type is expected and
 * which family of screen states it maps to. The choice reads only the incoming value and keeps no
 * state between emissions. A caseIndex other than 0 or 2 matches no branch, and emit then returns
 * without forwarding anything.
 */
package app.analysis

import app.vision.Enriching as EnrichingState
import app.vision.Error as VisionErrorState
import app.vision.Generating as GeneratingState
import app.vision.NoVisionState
import app.vision.VisionSuccessState
import app.vision.VisionUiState
import kotlinx.coroutines.flow.FlowCollector

/**
 * The app's cases of the R8-merged MappingCollector (0 and 2, moved out of it; TransformedFlow
 * runs them): the analysis screen's UI state and the vision screen's UI state, each mapped to the
 * one screen state that the screen shows.
 */
class UiStateMappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            0 -> {
                // A value of another type fails this cast and the exception leaves emit before
                // anything reaches downstream.
                val analysisUiState = value as AnalysisUiState
                val dream = analysisUiState.dream
                val selectedType = analysisUiState.selectedType
                val preflight = analysisUiState.preflight
                val analysis = analysisUiState.analysis
                // When loading with no dream yet, nothing can be shown, so ScheduleClickAction
                // goes out and the error is not checked.
                val it: Any = if (!analysisUiState.isLoading || dream != null) {
            val error = analysisUiState.error
            // An error wins over every other flag, even while loading or when an analysis is
            // present.
            if (error != null) {
                ErrorState(error)
            } else if (analysisUiState.showAssociationStep && preflight != null && dream != null) {
                // When loading with a dream, this test comes before AnalyzingState, so a pending
                // preflight with showAssociationStep shows the association step rather than the
                // analysing state.
                AssociationStepState(dream, preflight, selectedType)
            } else if (analysisUiState.isLoading && dream != null) {
                // This branch is reached while loading only when the association step does not
                // apply; a dream that is not loading skips it and goes on to test for an analysis.
                AnalyzingState(dream, selectedType)
            } else if (analysis != null && dream != null) {
                // SuccessState needs both a finished analysis and its dream; the setup and BMA
                // flags pass through unchanged, the same ones IdleState receives.
                SuccessState(dream, analysis, analysisUiState.allAnalyses, selectedType, analysisUiState.showHealthConnectSetup, analysisUiState.bmaNoBioData, analysisUiState.bmaNoBioReason)
            } else if (dream != null) {
                IdleState(dream, analysisUiState.allAnalyses, selectedType, analysisUiState.showHealthConnectSetup, analysisUiState.bmaNoBioData, analysisUiState.bmaNoBioReason)
            } else {
                // Reached only when not loading and there is no dream, so even a finished analysis
                // is dropped without a dream.
                ScheduleClickAction
            }
                } else {
                    ScheduleClickAction
                }
                // Exactly one state goes downstream per upstream value, and emit suspends until
                // the downstream collector has taken it.
                downstream.emit(it)
            }
            2 -> {
                val visionUiState = value as VisionUiState
                val dream = visionUiState.dream
                // Unlike case 0, any loading state maps to NoVisionState even when a dream exists,
                // and a missing dream hides any error.
                val it: Any = if (!visionUiState.isLoading && dream != null) {
                    // The error is checked only once loading is over and a dream exists, and it
                    // then outranks the enriching and generating flags.
                    val error = visionUiState.error
                    if (error != null) {
                        VisionErrorState(error)
                    } else if (visionUiState.isEnriching) {
                        // Enriching is tested before generating, so with both flags true the
                        // screen state is EnrichingState.
                        EnrichingState(dream)
                    } else if (visionUiState.isGenerating || visionUiState.isGeneratingV6) {
                        // Either generation flag leads here, and isGeneratingV6 is also handed on,
                        // so both kinds share one state type.
                        GeneratingState(dream, visionUiState.generationProgress, visionUiState.estimatedRemainingTime, visionUiState.isGeneratingV6)
                    } else {
                        // With no error and no work in progress, the remaining vision fields are
                        // copied into the success state, including the paywall flag and the V6
                        // response.
                        VisionSuccessState(dream, visionUiState.enrichment, visionUiState.generatedVisions, visionUiState.completedImageTypes, visionUiState.selectedImageType, visionUiState.selectedStyle, visionUiState.subscriptionInfo, visionUiState.showPaywall, visionUiState.v6Response)
                    }
                } else {
                    NoVisionState
                }
                downstream.emit(it)
            }
        }
    }
}
