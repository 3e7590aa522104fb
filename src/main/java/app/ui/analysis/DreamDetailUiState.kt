/*
 * Holds the immutable screen state read by DreamDetailContent. It starts in loading with no dream,
 * analyses or error, and is replaced through copy, as loadFirstName does. Flags and pending values
 * drive the preflight and association dialogs.
 */
package app.ui.analysis

import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.network.dto.AnalyzePreflightResponse
import app.subscription.UiError

data class DreamDetailUiState(
    val isLoading: Boolean = true,
    val dream: Dream? = null,
    val analyses: List<Analysis> = emptyList(),
    val analyzingType: AnalysisType? = null,
    val error: UiError? = null,
    val firstName: String = "",
    val preflight: AnalyzePreflightResponse? = null,
    val showAssociationStep: Boolean = false,
    val pendingType: AnalysisType? = null,
    val associationQA: List<Any?> = emptyList(),
    val showPreflightDialog: Boolean = false,
)
