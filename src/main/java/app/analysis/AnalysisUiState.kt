/*
 * Holds the analysis screen's full state as one immutable data class, so changes are made with
 * copy. Every field has a default, so AnalysisUiState() is the empty state: not loading, no dream,
 * no error, no dialogs. BmaNoBioReason explains a true bmaNoBioData, and AnalysisProgress reduces
 * the state to running or idle.
 */
package app.analysis

import app.subscription.UiError
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.network.dto.AnalyzePreflightResponse

/**
 * State of the analysis screen (route analysis/{dreamId}?type={type}): the dream, the analysis of
 * the chosen type and the others of the dream, the preflight step, errors, and whether the BMA
 * analysis runs without biometric data (and why).
 */
data class AnalysisUiState(
    val isLoading: Boolean = false,
    val isInitialLoadDone: Boolean = false,
    val dream: Dream? = null,
    val selectedType: AnalysisType? = null,
    val analysis: Analysis? = null,
    val allAnalyses: List<Analysis> = emptyList(),
    val preflight: AnalyzePreflightResponse? = null,
    val showPreflightDialog: Boolean = false,
    val showAssociationStep: Boolean = false,
    val greetingName: String = "",
    val error: UiError? = null,
    val showErrorDialog: Boolean = false,
    val limitReached: Boolean = false,
    val showHealthConnectSetup: Boolean = false,
    val bmaNoBioData: Boolean = false,
    val bmaNoBioReason: BmaNoBioReason? = null,
)

/** Why a BMA analysis has no biometric data: no Health Connect at all, or no permitted recent data. */
enum class BmaNoBioReason {
    /**
     * HC_NOT_AVAILABLE and NO_DATA are separate cases, so the screen can tell a missing Health
     * Connect apart from a present one that returned no usable data.
     */
    HC_NOT_AVAILABLE,
    NO_DATA,
}

/** The analysis screen's state collapsed to running or not. */
sealed class AnalysisProgress {
    /**
     * Loading and Idle are singletons, so a check against either compares identity and carries no
     * data.
     */
    object Loading : AnalysisProgress()
    object Idle : AnalysisProgress()
}
