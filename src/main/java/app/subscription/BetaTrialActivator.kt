/*
 * Warms up the beta-trial manager and attempts beta-trial activation up to three times. It then
 * reads the manager's trial, survey and rating state and copies it into the screen state in a
 * single update.
 */
package app.subscription

import com.galveren.app.core.repository.Result
import kotlinx.coroutines.flow.update

suspend fun SubscriptionViewModel.runBetaTrialActivation() {
    betaTrialManager.warmUp()
    var activated = false
    // Retry the activation with growing pauses until the server confirms it.
    for (delay in listOf(0L, 2000L, 5000L)) {
        if (activated) break
        // The pauses do not add up: 0, 2 and 5 s before the attempts put the third attempt about 7
        // s after the first, plus the time the attempts themselves take.
        if (delay > 0L) kotlinx.coroutines.delay(delay)
        // An exception counts as a failed attempt, so the loop moves on to the next pause rather
        // than aborting.
        activated = try {
            subscriptionRepository.activateBetaTrial("activate") is Result.Success
        } catch (_: Exception) {
            false
        }
    }
    // These are read whether or not activation succeeded.
    val isActive = betaTrialManager.isTrialActive()
    val isExpired = betaTrialManager.isTrialExpired()
    val remainingDays = betaTrialManager.remainingDays()
    val surveyCompleted = betaTrialManager.isSurveyCompleted()
    val ratingStarted = betaTrialManager.isRatingStarted()
    _uiState.update { 
        it.copy(
            betaTrialActive = isActive, 
            betaTrialExpired = isExpired, 
            betaTrialRemainingDays = remainingDays,
            betaSurveyCompleted = surveyCompleted,
            betaRatingStarted = ratingStarted
        ) 
    }
}
