package premium

import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.util.UserPrefsRepository
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Premium in exchange for feedback: once the rating is started and the survey completed, claiming
 * grants BETA_REWARD_DAYS of access from that day (the date kept in user_prefs).
 */
class FeedbackRewardManager(val userPreferences: UserPrefsRepository) {

    suspend fun isRewardActive(): Boolean {
        val granted = userPreferences.getFeedbackRewardGrantedDate()?.let(LocalDate::parse) ?: return false
        return LocalDate.now().isBefore(granted.plusDays(ReleaseConfig.BETA_REWARD_DAYS.toLong()))
    }

    /** The reward earned by feedback is running. */
    suspend fun hasFeedback(): Boolean = isRewardActive()

    /** Grants the reward from today, only when both feedback steps are done and none was granted. */
    suspend fun claimReward() {
        if (userPreferences.isFeedbackGiven() && userPreferences.getFeedbackRewardGrantedDate() == null) {
            userPreferences.setFeedbackRewardGrantedDate(LocalDate.now().toString())
        }
    }

    /** The reward can still be earned: it has not been claimed yet. */
    val isProductAvailable: Flow<Boolean> get() = userPreferences.feedbackRewardClaimedFlow.map { !it }

    /** Both feedback steps are done and no reward was granted yet, so claiming would grant it. */
    val canPurchase: Flow<Boolean> get() = userPreferences.feedbackRewardClaimable

    /** Days left of the granted reward; 0 when none runs. */
    suspend fun remainingBetaDays(): Int {
        val granted = userPreferences.getFeedbackRewardGrantedDate()?.let(LocalDate::parse) ?: return 0
        val days = ChronoUnit.DAYS.between(LocalDate.now(), granted.plusDays(ReleaseConfig.BETA_REWARD_DAYS.toLong()))
        return days.coerceAtLeast(0L).toInt()
    }
}
