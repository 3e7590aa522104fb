package premium

import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.util.UserPrefsRepository
import java.time.LocalDate

/**
 * The beta testers' trial: it runs BETA_TRIAL_DAYS from its start date, and a granted beta reward
 * runs BETA_REWARD_DAYS from the day it was granted (dates kept in user_prefs).
 */
class BetaTrialManager(val userPreferences: UserPrefsRepository) {

    suspend fun isTrialActive(): Boolean {
        val today = LocalDate.now()
        val start = userPreferences.getBetaTrialStartDate()?.let(LocalDate::parse)
        val reward = userPreferences.getBetaRewardGrantedDate()?.let(LocalDate::parse)
        return (start != null && today.isBefore(start.plusDays(ReleaseConfig.BETA_TRIAL_DAYS.toLong()))) ||
            (reward != null && today.isBefore(reward.plusDays(ReleaseConfig.BETA_REWARD_DAYS.toLong())))
    }
}
