/*
 * Models what the analysis screen shows as a closed set of states. Each state copies only the
 * fields of AnalysisUiState that its view needs, so a when over AnalysisScreenState covers every
 * case without an else branch. SuccessState and IdleState differ only in whether a current
 * analysis is present.
 */
package app.analysis

import app.subscription.UiError
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.network.dto.AnalyzePreflightResponse

/** What the analysis screen shows, as UiStateMappingCollector (case 0) derives it from AnalysisUiState. */
sealed interface AnalysisScreenState

/** Not loading and no dream: nothing to show. */
object ScheduleClickAction : AnalysisScreenState

/**
 * Carries only the error, without the dream.
 */
data class ErrorState(val error: UiError) : AnalysisScreenState

/**
 * The association step always has a non-null preflight response, unlike AnalysisUiState, where
 * preflight is nullable.
 */
data class AssociationStepState(
    val dream: Dream,
    val preflight: AnalyzePreflightResponse,
    val selectedType: AnalysisType?,
) : AnalysisScreenState

/**
 * While analysing, there is a dream and maybe a type, but no analysis list.
 */
data class AnalyzingState(val dream: Dream, val selectedType: AnalysisType?) : AnalysisScreenState

data class SuccessState(
    val dream: Dream,
    val analysis: Analysis,
    val allAnalyses: List<Analysis>,
    val selectedType: AnalysisType?,
    val showHealthConnectSetup: Boolean,
    val bmaNoBioData: Boolean,
    val bmaNoBioReason: BmaNoBioReason?,
) : AnalysisScreenState

data class IdleState(
    val dream: Dream,
    val allAnalyses: List<Analysis>,
    val selectedType: AnalysisType?,
    val showHealthConnectSetup: Boolean,
    val bmaNoBioData: Boolean,
    val bmaNoBioReason: BmaNoBioReason?,
) : AnalysisScreenState
