package premium

import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.util.UserPrefsRepository
import java.time.LocalDate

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
}
