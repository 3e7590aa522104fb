/*
 * Runs dream analyses for the UI and tracks whether biometric sleep data can accompany them. At
 * construction, the repository is warmed up and a health check is launched, which writes
 * bmaNoBioData and bmaNoBioReason into the shared _uiState. analyzeDream launches runAnalysis.
 * That method marks the state as loading, waits for the health check, loads the dream text, and
 * stores either the repository result or a mapped error. uiState exposes the state read-only, and
 * sharedState reduces it to a loading or idle signal.
 */
package app.analysis

import androidx.health.connect.client.HealthConnectClient
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsLogger
import health.metrics.HealthConnectManager
import app.auth.NetworkStatusMonitor
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.repository.Result
import com.galveren.app.core.util.DebugLog
import com.galveren.app.core.util.ErrorMessageMapper
import com.galveren.app.core.util.FormatArgsError as ResourceError
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * AnalysisViewModel
 *
 * Manages analysis state and operations.
 * Streams UI state via MutableStateFlow for Compose observation.
 */
class AnalysisViewModel(
    internal val analysisRepository: AnalysisRepository,
    internal val dreamRepository: DreamRepository,
    private val accountRepository: com.galveren.app.core.repository.AccountRepository,
    private val healthConnectClient: HealthConnectManager?,
    private val healthState: NetworkStatusMonitor?
) : ViewModel() {

    /**
     * Every method updates this by replacing it with a copy of the current value, so each write is
     * a read-modify-write that keeps the fields it does not name.
     */
    internal val _uiState = MutableStateFlow(AnalysisUiState())
    val uiState: StateFlow<AnalysisUiState> = _uiState.asStateFlow()

    /**
     * Assigned once in init and kept so that runAnalysis can join it before reading the bio
     * fields.
     */
    private val healthCheckJob: Job

    init {
        analysisRepository.warmUp()
        // Runs asynchronously; runAnalysis waits for it before reading bmaNoBioData.
        healthCheckJob = viewModelScope.launch { checkHealthPermission() }
    }

    /**
     * WhileSubscribed(5000) keeps the upstream mapping active for five seconds after the last
     * collector leaves; with no collectors it reports Idle.
     */
    val sharedState: StateFlow<AnalysisProgress> = _uiState
        .map { if (it.isLoading) AnalysisProgress.Loading else AnalysisProgress.Idle }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), initialValue = AnalysisProgress.Idle)

    /**
     * Ends in one of three outcomes. A null client or an unavailable SDK gives HC_NOT_AVAILABLE. A
     * missing permission, or no sleep recorded in the last 24 hours, gives NO_DATA. Otherwise both
     * fields are cleared. Example: the SDK is available and permission is granted, but there is no
     * recent sleep, so bmaNoBioData becomes true with reason NO_DATA.
     */
    internal suspend fun checkHealthPermission() {
        val hcClient = healthConnectClient
        if (hcClient == null) {
            _uiState.value = _uiState.value.copy(
                bmaNoBioData = true,
                bmaNoBioReason = BmaNoBioReason.HC_NOT_AVAILABLE
            )
            return
        }
        // Any exception while querying the SDK status is treated like SDK_UNAVAILABLE, so the
        // check takes the not-available branch instead of failing the coroutine.
        val hcStatus = try {
            HealthConnectClient.getSdkStatus(
                hcClient.context,
                "com.google.android.apps.healthdata"
            )
        } catch (e: Exception) {
            HealthConnectClient.SDK_UNAVAILABLE
        }
        if (hcStatus != HealthConnectClient.SDK_AVAILABLE) {
            _uiState.value = _uiState.value.copy(
                bmaNoBioData = true,
                bmaNoBioReason = BmaNoBioReason.HC_NOT_AVAILABLE
            )
            return
        }
        val hasPermission = hcClient.hasPermissions()
        if (!hasPermission) {
            _uiState.value = _uiState.value.copy(
                bmaNoBioData = true,
                bmaNoBioReason = BmaNoBioReason.NO_DATA
            )
            return
        }
        // Biometric data only counts if recorded within the last 24 hours
        val hasRecentData = hcClient.hasRecentSleep(24L)
        _uiState.value = _uiState.value.copy(
            bmaNoBioData = !hasRecentData,
            bmaNoBioReason = if (hasRecentData) null else BmaNoBioReason.NO_DATA
        )
    }

    internal suspend fun runAnalysis(
        dreamId: String,
        analysisType: AnalysisType,
        humanFollowupSummary: String?,
        explicitPreflight: com.galveren.app.core.network.dto.AnalyzePreflightResponse?
    ) {
        // Resetting error and limitReached before any suspension means an earlier failure is not
        // shown while the new request runs.
        _uiState.value = _uiState.value.copy(isLoading = true, error = null, limitReached = false)
        // Suspends until the check launched in init finishes, so the bio fields read next are
        // final; once that job is complete, join returns immediately.
        healthCheckJob.join()
        val bmaNoBioData = _uiState.value.bmaNoBioData
        val bmaNoBioReason = _uiState.value.bmaNoBioReason

        // A missing dream or null content yields an empty string, which is still passed on to
        // createAnalysis.
        val content = dreamRepository.getDreamById(dreamId).first()?.content ?: ""
        when (val result = analysisRepository.createAnalysis(dreamId, content, analysisType, humanFollowupSummary, explicitPreflight)) {
            is Result.Success -> {
                AnalyticsLogger.captureFiltered(
                    "analysis_generated",
                    mapOf(
                        "analysis_type" to analysisType.name,
                        "source" to "analysis_screen"
                    )
                )
                val preview = result.data
                DebugLog.d(
                    "Phase-2 fertig type=${preview.type}" +
                    " insights=${preview.insights?.take(40)}" +
                    " coreInsight=${preview.coreInsight?.take(40)}" +
                    " interp=${preview.interpretation.take(60)}"
                )
                // The bio fields snapshotted before the request are written back together with the
                // result.
                _uiState.value = uiState.value.copy(
                    analysis = result.data,
                    isLoading = false,
                    bmaNoBioData = bmaNoBioData,
                    bmaNoBioReason = bmaNoBioReason
                )
            }
            is Result.Error -> {
                _uiState.value = uiState.value.copy(
                    error = ErrorMessageMapper.fromMessage(result.message, result.exception),
                    isLoading = false,
                    bmaNoBioData = bmaNoBioData,
                    bmaNoBioReason = bmaNoBioReason
                )
            }
            is Result.Loading -> _uiState.value = uiState.value.copy(isLoading = true)
        }
    }

    /**
     * Analyze a dream by ID and type.
     */
    fun analyzeDream(dreamId: String, type: AnalysisType) {
        DebugLog.d("analyzeDream START dreamId=$dreamId type=$type")
        // Only an explicit false from the monitor blocks the request; a null monitor or a null
        // state value lets the analysis proceed.
        if (healthState?.state?.value == false) {
            _uiState.value = _uiState.value.copy(error = ResourceError(2131886372))
            return
        }
        viewModelScope.launch {
            runAnalysis(dreamId, type, "", null)
        }
    }

    /**
     * Only showErrorDialog is reset; the error value stays in the state.
     */
    fun clearError() {
        _uiState.value = uiState.value.copy(showErrorDialog = false)
    }
}
