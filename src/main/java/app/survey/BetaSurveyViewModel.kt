/*
 * Collects survey answers in one StateFlow and submits them in a single pass. The screen calls
 * updateAnswer for each question, then submitSurvey, which builds the request from the answers at
 * that moment and posts it through SurveyApiClient. Only after that does it record completion in
 * UserRepository and call back. Any failure along the way, including a missing required answer,
 * ends the attempt with isSubmitting cleared and the exception message in error.
 */
package app.survey

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.database.dao.AnalysisDao
import app.database.dao.DreamDao
import app.user.UserRepository
import com.galveren.app.core.data.model.BetaSurveyResponse
import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.data.model.ReleaseMode
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.time.Instant
import java.time.LocalDate
import java.time.temporal.ChronoUnit

/**
 * The 17-question survey: answers are kept by key as the screen sets them, then sent with the
 * usage counts (dreams, analyses, trial days) and device details; once the backend accepts them,
 * the survey step counts as done (beta testers' survey, or the feedback offer's survey step).
 */
class BetaSurveyViewModel(
    private val userRepository: UserRepository,
    private val surveyApiClient: SurveyApiClient,
    private val dreamDao: DreamDao,
    private val analysisDao: AnalysisDao,
) : ViewModel() {
    private val _uiState = MutableStateFlow(SurveyUiState())
    val uiState: StateFlow<SurveyUiState> = _uiState.asStateFlow()

    /** Stores one answer; a null value removes it. */
    fun updateAnswer(key: String, value: Any?) {
        // The map is replaced rather than changed in place, so each answer yields a new state for
        // collectors; e.g. ("q9", listOf("calm")) adds the list and ("q9", null) drops it again.
        _uiState.update { state -> state.copy(data2 = if (value == null) state.data2 - key else state.data2 + (key to value)) }
    }

    /** Sends the answers; [onSubmitted] runs once the backend has accepted them. */
    fun submitSurvey(onSubmitted: () -> Unit) {
        // A second tap while a request is in flight returns here, so only one submission runs at a
        // time.
        if (_uiState.value.isSubmitting) return
        _uiState.update { it.copy(isSubmitting = true, error = null) }
        viewModelScope.launch {
            try {
                // buildResponse throws before anything is sent when a required answer is missing
                // or has the wrong type, and its message, e.g. "q5 unanswered", becomes error.
                surveyApiClient.submitSurvey(buildResponse(_uiState.value.data2))
                // Reached only after the post succeeded; the flag is true in beta tester mode and
                // false otherwise.
                userRepository.markSurveySubmitted(ReleaseConfig.mode == ReleaseMode.BETA_TESTER)
                _uiState.update { it.copy(isSubmitting = false) }
                onSubmitted()
            } catch (e: Exception) {
                _uiState.update { it.copy(isSubmitting = false, error = e.message) }
            }
        }
    }

    private suspend fun buildResponse(answers: Map<String, Any>): BetaSurveyResponse {
        // Any Number is accepted and truncated, so a slider's 7.9 becomes 7.
        fun int(key: String) = (answers[key] as? Number)?.toInt() ?: throw IllegalStateException("$key unanswered")
        fun text(key: String) = answers[key] as? String ?: throw IllegalStateException("$key unanswered")
        // The trial start is kept as ISO date text. Without one, trialDaysUsed is 0; a start three
        // days before today gives 3.
        val trialStart = userRepository.getBetaTrialStartDate()?.let(LocalDate::parse)
        return BetaSurveyResponse(
            submittedAt = Instant.now().toString(),
            appVersion = userRepository.appVersion(),
            deviceModel = Build.MODEL,
            androidVersion = Build.VERSION.SDK_INT,
            locale = userRepository.getCachedLanguage(),
            totalDreamsRecorded = dreamDao.getDreamCountGlobal(),
            totalAnalysesPerformed = analysisDao.getTotalAnalysisCount(),
            trialDaysUsed = trialStart?.let { ChronoUnit.DAYS.between(it, LocalDate.now()).toInt() } ?: 0,
            q1FirstImpression = int("q1"),
            q2DesignAppeal = int("q2"),
            q3Navigation = int("q3"),
            q4FirstDreamEase = int("q4"),
            q5ConfusionMoments = text("q5"),
            q6AnalysisAccuracy = int("q6"),
            q7FavoriteAnalysisType = text("q7"),
            q8NewInsights = text("q8"),
            q9PostUseFeelings = (answers["q9"] as? List<*>)?.map { it.toString() } ?: throw IllegalStateException("q9 unanswered"),
            q10DataTrust = int("q10"),
            q11RegularAnalysisValue = int("q11"),
            q12MostValuableFeature = text("q12"),
            q13NpsScore = int("q13"),
            q14WillingnessToPay = text("q14"),
            q15FairPrice = text("q15"),
            q16BestPart = answers["q16"] as? String,
            q17Improvements = answers["q17"] as? String,
        )
    }
}
