/*
 * Works out the beta trial state from two stored ISO dates, the trial start and the reward grant,
 * each of which opens a window of a fixed number of days. Every check reads the dates again
 * through the suspend preference calls, and nothing is cached in the manager. isTrialActive is
 * true when today falls in either window, and remainingDays counts to the later end. A stored date
 * not in yyyy-MM-dd form makes LocalDate.parse throw.
 */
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
        // Each window's end day is excluded. With N days from a start on day D, the trial is
        // active on days D through D plus N minus 1.
        return (start != null && today.isBefore(start.plusDays(ReleaseConfig.BETA_TRIAL_DAYS.toLong()))) ||
            (reward != null && today.isBefore(reward.plusDays(ReleaseConfig.BETA_REWARD_DAYS.toLong())))
    }

    /** Reads the stored trial dates once, so the first checks after start find the store open. */
    suspend fun warmUp() {
        // The returned date is discarded, so only the read itself has an effect.
        userPreferences.getBetaTrialStartDate()
    }

    /** Brings the manager up to the stored state before the trial is extended (dates are read anew on each check). */
    suspend fun sync() = warmUp()

    /** A trial was started and neither it nor a beta reward is running any more. */
    suspend fun isTrialExpired(): Boolean =
        userPreferences.getBetaTrialStartDate() != null && !isTrialActive()

    /** Days left of the later of trial and reward; 0 when none runs. */
    suspend fun remainingDays(): Int {
        val today = LocalDate.now()
        // Only the dates that are set contribute an end, so with neither date stored the list is
        // empty.
        val ends = listOfNotNull(
            userPreferences.getBetaTrialStartDate()?.let(LocalDate::parse)?.plusDays(ReleaseConfig.BETA_TRIAL_DAYS.toLong()),
            userPreferences.getBetaRewardGrantedDate()?.let(LocalDate::parse)?.plusDays(ReleaseConfig.BETA_REWARD_DAYS.toLong()),
        )
        // Whole days are counted up to the later end, so an end two days ahead gives 2 and an end
        // of today gives 0. An empty list gives 0.
        val days = ends.maxOfOrNull { java.time.temporal.ChronoUnit.DAYS.between(today, it) } ?: 0L
        // Ends already past give negative counts, which are raised to 0.
        return days.coerceAtLeast(0L).toInt()
    }

    suspend fun isSurveyCompleted(): Boolean = userPreferences.isBetaSurveyCompleted()

    /**
     * This returns the stored rating-completed flag.
     */
    suspend fun isRatingStarted(): Boolean = userPreferences.isBetaRatingCompleted()

    /** The feedback flow's rating step was started (the store decides whether a rating is left). */
    suspend fun markFeatureSeen() = userPreferences.markRatingSubmitted(false)
}
