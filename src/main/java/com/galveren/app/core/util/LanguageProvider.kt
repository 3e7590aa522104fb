/*
 * Keeps the user's settings, profile, consent flags, subscription state and feedback and trial
 * progress in one Preferences DataStore, and mirrors the chosen language into memory,
 * LanguageHolder and a plain SharedPreferences file. Readers take one snapshot with data.first()
 * or map data into a Flow. Writers go through edit, whose block runs as one atomic
 * read-modify-write, so the list updates in addFreeTrialDream and unlockDreamWithCredit see the
 * latest values. Lists of dream ids are stored as one comma-joined string and split back with
 * blanks dropped. Until initializeLanguage or setLanguage runs in a process, getCachedLanguage
 * returns "en".
 */
package com.galveren.app.core.util

import android.content.Context
import androidx.core.os.LocaleListCompat
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.galveren.app.core.data.model.AccountProfile
import com.galveren.app.core.data.model.SubscriptionInfo
import com.galveren.app.core.data.model.SubscriptionStatus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import java.util.UUID

/**
 * One DataStore per process for the file, shared by every instance (DataStore rejects two on one file).
 */
private val Context.dataStore: DataStore<Preferences> by preferencesDataStore("user_prefs")

/**
 * Both names refer to the same class, so code using either one reads and writes the same store.
 */
typealias LanguageProvider = UserPrefsRepository

/**
 * The Context is used only to reach the process-wide store and the bootstrap SharedPreferences, so
 * separate instances share all stored data, though each keeps its own cachedLanguage.
 */
class UserPrefsRepository(val context: android.content.Context) {

    companion object {
        @JvmField internal val onboardingCompleted = booleanPreferencesKey("onboarding_completed")
        @JvmField internal val deviceProfileId = stringPreferencesKey("device_profile_id")
        private val firstName = stringPreferencesKey("first_name")
        private val lastName = stringPreferencesKey("last_name")
        private val avatarSymbol = stringPreferencesKey("avatar_symbol")
        private val privacyAccepted = booleanPreferencesKey("privacy_accepted")
        private val termsAccepted = booleanPreferencesKey("terms_accepted")
        private val ageConfirmed = booleanPreferencesKey("age_confirmed")
        private val aiAnalysisAccepted = booleanPreferencesKey("ai_analysis_accepted")
        private val analyticsAccepted = booleanPreferencesKey("analytics_accepted")
        private val marketingEmailAccepted = booleanPreferencesKey("marketing_email_accepted")
        private val doNotSell = booleanPreferencesKey("do_not_sell")
        private val consentVersion = stringPreferencesKey("consent_version")
        private val consentTimestamp = stringPreferencesKey("consent_timestamp")
        private val authUserId = stringPreferencesKey("auth_user_id")
        @JvmField internal val uniqueString = stringPreferencesKey("unique_string")
        private val subscriptionStatus =
            stringPreferencesKey("subscription_status")
        private val subscriptionPlan =
            stringPreferencesKey("subscription_plan")
        private val periodEndsAt = stringPreferencesKey("period_ends_at")
        private val autoRenewing = booleanPreferencesKey("auto_renewing")
        private val playPurchaseToken = stringPreferencesKey("play_purchase_token")
        private val singleCredits = intPreferencesKey("single_credits")
        /**
         * Comma-joined dream ids; getSubscriptionInfo splits them back and saveSubscriptionInfo
         * and addFreeTrialDream join them, so an id that contains a comma would read back as two.
         */
        private val freeTrialDreamIds =
            stringPreferencesKey("free_trial_dream_ids")
        private val unlockedDreamIds =
            stringPreferencesKey("unlocked_dream_ids")
        private val languageCode =
            stringPreferencesKey("language_code")
        /** The language key, as the Java edit blocks (SetLanguageAction) reach it. */
        @JvmField val language = languageCode
        @JvmField internal val freeTrialWelcomeShown = booleanPreferencesKey("free_trial_welcome_shown")
        private val visionIntroSeen = booleanPreferencesKey("vision_intro_seen")
        private val betaTrialStartDate =
            stringPreferencesKey("beta_trial_start_date")
        private val betaRewardGrantedDate =
            stringPreferencesKey("beta_reward_granted_date")
        private val betaSurveyCompleted = booleanPreferencesKey("beta_survey_completed")
        private val betaRatingCompleted = booleanPreferencesKey("beta_rating_completed")
        private val feedbackRatingStarted = booleanPreferencesKey("feedback_rating_started")
        private val feedbackSurveyCompleted = booleanPreferencesKey("feedback_survey_completed")
        private val feedbackRewardGrantedDate =
            stringPreferencesKey("feedback_reward_granted_date")
        private val themeMode = stringPreferencesKey("theme_mode")
        private val reminderEnabled = booleanPreferencesKey("reminder_enabled")
        private val reviewLastPromptEpochDay =
            stringPreferencesKey("review_last_epoch_day")
    }

    /**
     * Volatile so a write made in setLanguage or initializeLanguage on a coroutine thread is seen
     * by getCachedLanguage on any other thread.
     */
    @Volatile
    private var cachedLanguage: String = "en"

    /**
     * Non-suspending read for code that cannot wait on the store; it reflects only what this
     * instance has set.
     */
    fun getCachedLanguage(): String = cachedLanguage

    /** The "user_prefs" store itself, for readers of single keys (DailyReminderWorker). */
    fun getDataStore(context: Context): DataStore<Preferences> = context.dataStore

    /** The stored profile (getAccountProfile under the name the view models call). */
    suspend fun readAccountProfile(): AccountProfile? = getAccountProfile()

    /** Whether onboarding was completed (a profile was saved), as startup reads it. */
    val onboardingCompletedFlow: Flow<Boolean> get() = context.dataStore.data.map { prefs -> prefs.get(onboardingCompleted) ?: false }

    /** Removes every stored preference, before a new profile is created. */
    suspend fun clearPreferences() {
        // This also drops the device id, language and subscription keys; cachedLanguage in memory
        // is left unchanged, and the next getOrCreateDeviceProfileId creates a fresh id.
        context.dataStore.edit { prefs -> prefs.clear() }
    }

    /**
     * Returns null when the first name is blank, even if consent or id keys exist, so a cleared or
     * half-written store reads as no profile. Missing flags default to false and missing strings
     * to "", and a blank avatar becomes "moon".
     */
    suspend fun getAccountProfile(): AccountProfile? {
        val prefs = context.dataStore.data.first()
        val first = prefs.get(firstName).orEmpty()
        val last = prefs.get(lastName).orEmpty()
        val avatar = prefs.get(avatarSymbol).orEmpty()
        if (first.isBlank()) return null
        // With no stored device id, getOrCreateDeviceProfileId writes a new one, so this read can
        // also write; it reads the store again instead of using the snapshot above.
        val resolvedDeviceId = prefs.get(deviceProfileId) ?: getOrCreateDeviceProfileId()
        return AccountProfile(
            deviceId = resolvedDeviceId,
            firstName = first,
            lastName = last,
            avatarSymbol = avatar.ifBlank { "moon" },
            privacyAccepted = prefs.get(privacyAccepted) ?: false,
            termsAccepted = prefs.get(termsAccepted) ?: false,
            ageConfirmed = prefs.get(ageConfirmed) ?: false,
            aiAnalysisAccepted = prefs.get(aiAnalysisAccepted) ?: false,
            analyticsAccepted = prefs.get(analyticsAccepted) ?: false,
            marketingEmailAccepted = prefs.get(marketingEmailAccepted) ?: false,
            doNotSell = prefs.get(doNotSell) ?: false,
            consentVersion = prefs.get(consentVersion).orEmpty(),
            consentTimestamp = prefs.get(consentTimestamp).orEmpty(),
            authUserId = prefs.get(authUserId),
            uniqueString = prefs.get(uniqueString).orEmpty(),
        )
    }

    /**
     * Null when nothing was saved or when saveAccountProfile stored a profile with no authUserId.
     */
    suspend fun getUserIdentifier(): String? =
        context
            .dataStore
            .data
            .map { prefs ->
                prefs.get(
                    authUserId,
                )
            }.first()

    /**
     * Trimmed, and "" when unset: a stored " Ann " comes back as "Ann".
     */
    suspend fun getFirstName(): String =
        context
            .dataStore
            .data
            .first()
            .get(
                firstName,
            ).orEmpty()
            .trim()

    suspend fun isOnboardingCompleted(): Boolean =
        context
            .dataStore
            .data
            .map { prefs -> prefs.get(onboardingCompleted) ?: false }
            .first()

    /**
     * Returns the stored id when it is non-blank; otherwise it stores and returns "device-"
     * followed by a random UUID string, which later calls then return unchanged.
     */
    suspend fun getOrCreateDeviceProfileId(): String {
        val existing = context.dataStore.data.map { prefs -> prefs.get(deviceProfileId) }.first()
        if (!existing.isNullOrBlank()) return existing
        val newId = "device-${UUID.randomUUID()}"
        context.dataStore.edit { prefs -> prefs[deviceProfileId] = newId }
        return newId
    }

    /**
     * Unknown or missing status names fall back to FREE: a missing key yields the FREE name, and
     * valueOf throws IllegalArgumentException for a name that is no constant, caught below.
     */
    suspend fun getSubscriptionInfo(): SubscriptionInfo {
        val prefs = context.dataStore.data.first()
        val status =
            try {
                SubscriptionStatus.valueOf(
                    prefs.get(
                        subscriptionStatus,
                    ) ?: SubscriptionStatus.FREE.name,
                )
            } catch (_: Exception) {
                SubscriptionStatus.FREE
            }
        // The lists parse the strings saveSubscriptionInfo writes: "a,,b" gives [a, b], and the ""
        // stored for an empty list gives []. A missing plan or end date stays null.
        return SubscriptionInfo(
            status = status,
            plan = prefs.get(subscriptionPlan),
            periodEndsAt = prefs.get(periodEndsAt),
            autoRenewing = prefs.get(autoRenewing) ?: false,
            singleAnalysisCredits = prefs.get(singleCredits) ?: 0,
            freeTrialDreamIds =
                prefs
                    .get(
                        freeTrialDreamIds,
                    )?.split(",")
                    ?.filter { it.isNotBlank() }
                    .orEmpty(),
            unlockedDreamIds =
                prefs.get(unlockedDreamIds)?.split(",")?.filter { it.isNotBlank() }.orEmpty(),
        )
    }

    /**
     * All fields go in one edit, so readers never see half of a profile.
     */
    suspend fun saveAccountProfile(profile: AccountProfile) {
        context.dataStore.edit { prefs ->
            prefs[deviceProfileId] = profile.deviceId
            prefs[firstName] = profile.firstName
            prefs[lastName] = profile.lastName
            prefs[avatarSymbol] = profile.avatarSymbol
            prefs[privacyAccepted] = profile.privacyAccepted
            prefs[termsAccepted] = profile.termsAccepted
            prefs[ageConfirmed] = profile.ageConfirmed
            prefs[aiAnalysisAccepted] = profile.aiAnalysisAccepted
            prefs[analyticsAccepted] = profile.analyticsAccepted
            prefs[marketingEmailAccepted] = profile.marketingEmailAccepted
            prefs[doNotSell] = profile.doNotSell
            prefs[consentVersion] = profile.consentVersion
            prefs[consentTimestamp] = profile.consentTimestamp
            // A null authUserId removes the key, so getUserIdentifier then returns null rather
            // than an id from an earlier profile.
            val userId = profile.authUserId
            if (userId != null) {
                prefs[authUserId] = userId
            } else {
                prefs.remove(authUserId)
            }
            prefs[uniqueString] = profile.uniqueString
            // A saved profile completes onboarding, which startup checks.
            prefs[onboardingCompleted] = true
        }
    }

    /**
     * The cache and LanguageHolder change before the store write, so readers in this process see
     * the new code while the edit is still suspended. The SharedPreferences mirror below uses
     * commit, which writes synchronously on the calling thread.
     */
    suspend fun setLanguage(code: String) {
        cachedLanguage = code
        LanguageHolder._language.value = code
        context.dataStore.edit { prefs -> prefs[languageCode] = code }
        // Mirror the language into the bootstrap SharedPreferences.
        context.getSharedPreferences("galveren_bootstrap", android.content.Context.MODE_PRIVATE)
            .edit().putString("lang", code).commit()
    }

    /** Stores the recovery code (its callers pass the unique string) under unique_string (TextKeyEmitter). */
    suspend fun saveName(name: String) {
        context.dataStore.edit(TextKeyEmitter(name, null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * Clears every key but the onboarding flag, the device profile id and the trial-welcome flag
     * (ReadFlagsEffect), so a signed-in device keeps the id that the server knows.
     */
    suspend fun resetPreferences() {
        context.dataStore.edit(ReadFlagsEffect(2, null) as suspend (MutablePreferences) -> Unit)
    }

    /**
     * A stored non-blank code wins. Otherwise the first supported system language is detected and
     * stored, so later starts skip detection.
     */
    suspend fun initializeLanguage() {
        val prefs = context.dataStore.data.first()
        var currentLang =
            prefs.get(
                languageCode,
            )
        if (currentLang.isNullOrBlank()) {
            // Only these codes are ever chosen from the system; a code already stored is used as
            // it is.
            val supportedLangs = setOf("de", "en", "fr", "es", "ru", "cs")
            // First supported system locale, else English.
            currentLang =
                LocaleListCompat
                    .getDefault()
                    .let { list ->
                        var found = "en"
                        // Locales are checked in the system's order: [it-IT, fr-FR, de-DE] gives
                        // "fr", and [it-IT] alone gives "en".
                        for (i in 0 until list.size()) {
                            val locale = list.get(i)
                            if (locale != null) {
                                val lang = locale.language
                                if (lang != null && supportedLangs.contains(lang)) {
                                    found = lang
                                    break
                                }
                            }
                        }
                        found
                    }
            // currentLang is a String? var, which cannot be smart-cast inside the edit lambda;
            // this non-null val can be captured.
            val detectedLang: String = currentLang
            context.dataStore.edit { editable -> editable[languageCode] = detectedLang }
        }
        // currentLang is non-null here: it is either the stored non-blank code or the detected
        // one.
        cachedLanguage = currentLang
        LanguageHolder._language.value = currentLang
        prefs.get(themeMode)
        // Same synchronous mirror as in setLanguage, written on every start, even when the code
        // came from the store.
        context.getSharedPreferences("galveren_bootstrap", android.content.Context.MODE_PRIVATE)
            .edit().putString("lang", currentLang).commit()
    }

    // Subscription state (kept here; SubscriptionRepository writes it).

    /** Copies one SubscriptionInfo into the store, as SubscriptionStatusEmitter does. */
    suspend fun saveSubscriptionInfo(info: SubscriptionInfo) {
        // Replaces the stored subscription state with info in one edit; a null plan or end date
        // removes its key so getSubscriptionInfo reads null back. The play purchase token is left
        // as it is.
        context.dataStore.edit { prefs ->
            prefs[subscriptionStatus] = info.status.name
            prefs[singleCredits] = info.singleAnalysisCredits
            prefs[autoRenewing] = info.autoRenewing
            info.plan?.let { prefs[subscriptionPlan] = it } ?: prefs.remove(subscriptionPlan)
            info.periodEndsAt?.let { prefs[periodEndsAt] = it } ?: prefs.remove(periodEndsAt)
            // An empty list is written as "", which getSubscriptionInfo reads back as an empty
            // list.
            prefs[freeTrialDreamIds] = info.freeTrialDreamIds.joinToString(",")
            prefs[unlockedDreamIds] = info.unlockedDreamIds.joinToString(",")
        }
    }

    /**
     * Overwrites any earlier token; nothing in this class reads it back.
     */
    suspend fun savePlayPurchaseToken(token: String) {
        context.dataStore.edit { prefs -> prefs[playPurchaseToken] = token }
    }

    /** Records a free-trial dream once, at most three (AppendUniqueItemEffect). */
    suspend fun addFreeTrialDream(dreamId: String) {
        // With ids [a, b], adding c stores "a,b,c"; after that, adding d is ignored because three
        // are stored, and adding a again is ignored as a duplicate.
        context.dataStore.edit { prefs ->
            val ids = prefs[freeTrialDreamIds]?.split(",")?.filter { it.isNotBlank() }.orEmpty()
            if (dreamId !in ids && ids.size < 3) prefs[freeTrialDreamIds] = (ids + dreamId).joinToString(",")
        }
    }

    /** Unlocks the dream and uses up one single-analysis credit, never below zero (DecrementCounterEffect). */
    suspend fun unlockDreamWithCredit(dreamId: String) {
        // Example: with 2 credits the dream is added and 1 credit remains; with 0 credits the id
        // is still added and the count stays 0.
        context.dataStore.edit { prefs ->
            val ids = prefs[unlockedDreamIds]?.split(",")?.filter { it.isNotBlank() }.orEmpty()
            if (dreamId !in ids) prefs[unlockedDreamIds] = (ids + dreamId).joinToString(",")
            val credits = prefs[singleCredits] ?: 0
            if (credits > 0) prefs[singleCredits] = credits - 1
        }
    }

    /** Stores the trial's first day (ISO date) unless a trial was already started. */
    suspend fun startBetaTrial(date: String) {
        // The first call wins: a later date never moves the start that betaTrialIsActive counts
        // from.
        context.dataStore.edit { prefs -> if (prefs[betaTrialStartDate] == null) prefs[betaTrialStartDate] = date }
    }

    /**
     * Overwrites any earlier date.
     */
    suspend fun setBetaRewardGrantedDate(date: String) {
        context.dataStore.edit { prefs -> prefs[betaRewardGrantedDate] = date }
    }

    /**
     * These keys match stored values by name, so keeping them as instance properties instead of in
     * the companion does not split the data between instances.
     */
    private val feedbackRewardClaimedKey = booleanPreferencesKey("feedback_reward_claimed")
    private val feedbackOfferDismissedKey = booleanPreferencesKey("feedback_offer_dismissed")

    /** Marks the feedback reward as claimed, only once it has been granted. */
    suspend fun markFeedbackRewardClaimed() {
        context.dataStore.edit { prefs -> if (prefs[feedbackRewardGrantedDate] != null) prefs[feedbackRewardClaimedKey] = true }
    }

    /** The two feedback-offer flags that the access decision reads. */
    data class FeedbackOfferFlags(val feedbackOfferDismissed: Boolean, val feedbackRewardClaimed: Boolean)

    /**
     * Built once at construction; it emits again on every change to the store, even to unrelated
     * keys, and flags never written read as false.
     */
    val userPreferencesFlow: kotlinx.coroutines.flow.Flow<FeedbackOfferFlags> = context.dataStore.data.map { prefs ->
        FeedbackOfferFlags(prefs[feedbackOfferDismissedKey] ?: false, prefs[feedbackRewardClaimedKey] ?: false)
    }
    /**
     * Must stay below userPreferencesFlow, because properties initialize in declaration order and
     * this initializer reads it.
     */
    val feedbackOfferDismissedFlow: kotlinx.coroutines.flow.Flow<Boolean> = userPreferencesFlow.map { it.feedbackOfferDismissed }
    val feedbackRewardClaimedFlow: kotlinx.coroutines.flow.Flow<Boolean> = userPreferencesFlow.map { it.feedbackRewardClaimed }

    /** Trial and reward dates (ISO), null when not set; feedback steps done. */
    suspend fun getBetaTrialStartDate(): String? = context.dataStore.data.first()[betaTrialStartDate]
    suspend fun getBetaRewardGrantedDate(): String? = context.dataStore.data.first()[betaRewardGrantedDate]
    suspend fun getFeedbackRewardGrantedDate(): String? = context.dataStore.data.first()[feedbackRewardGrantedDate]
    /**
     * True only when both steps were marked through markRatingSubmitted and markSurveySubmitted
     * with betaTester false.
     */
    suspend fun isFeedbackGiven(): Boolean = context.dataStore.data.first().let {
        (it[feedbackRatingStarted] ?: false) && (it[feedbackSurveyCompleted] ?: false)
    }

    /**
     * Once set, feedbackRewardClaimable turns false and markFeedbackRewardClaimed starts to take
     * effect.
     */
    suspend fun setFeedbackRewardGrantedDate(date: String) {
        context.dataStore.edit { prefs -> prefs[feedbackRewardGrantedDate] = date }
    }

    /** Rating sent: the beta tester's rating is done, or the feedback offer's rating step. */
    suspend fun markRatingSubmitted(betaTester: Boolean) {
        // betaTester picks which of two separate flags is set; the other flag is left as it is.
        context.dataStore.edit { prefs -> if (betaTester) prefs[betaRatingCompleted] = true else prefs[feedbackRatingStarted] = true }
    }

    /** Survey sent: the beta tester's survey is done, or the feedback offer's survey step. */
    suspend fun markSurveySubmitted(betaTester: Boolean) {
        // As in markRatingSubmitted, the beta and feedback-offer survey flags are independent.
        context.dataStore.edit { prefs -> if (betaTester) prefs[betaSurveyCompleted] = true else prefs[feedbackSurveyCompleted] = true }
    }

    /** The installed version name, as the feedback forms report it ("" when the package has none). */
    fun appVersion(): String = context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** The one "user_prefs" store of this process, for callers that edit their own keys in it. */
    fun dataStore2(context: Context): DataStore<Preferences> = context.dataStore

    /** The user closed the feedback offer ("no thanks"); the access decision reads it. */
    suspend fun dismissFeedbackOffer() {
        // Stays true until the store is cleared; feedbackOfferDismissedFlow and
        // userPreferencesFlow emit it.
        context.dataStore.edit { prefs -> prefs[feedbackOfferDismissedKey] = true }
    }

    /** Beta tester's own feedback steps. */
    suspend fun isBetaSurveyCompleted(): Boolean = context.dataStore.data.first()[betaSurveyCompleted] ?: false
    suspend fun isBetaRatingCompleted(): Boolean = context.dataStore.data.first()[betaRatingCompleted] ?: false

    /** The feedback offer's survey step is done. */
    suspend fun isFeedbackSurveyCompleted(): Boolean = context.dataStore.data.first()[feedbackSurveyCompleted] ?: false

    /** The trial as last seen active (kept under "beta_trial_activated" when the trial is refreshed). */
    val betaTrialWasActive: Flow<Boolean> get() = context.dataStore.data.map { it[booleanPreferencesKey("beta_trial_activated")] ?: false }

    /** The beta trial runs now: BETA_TRIAL_DAYS from its start date. */
    val betaTrialIsActive: Flow<Boolean> get() = context.dataStore.data.map { prefs ->
        val start = prefs[betaTrialStartDate]?.let(java.time.LocalDate::parse)
        // The stored start must be an ISO date, which LocalDate.parse requires. With start S and
        // BETA_TRIAL_DAYS N, the trial is active from S through S+N-1 and ends on S+N. Today is
        // read only when the store emits, so the value does not change by itself as days pass.
        start != null && java.time.LocalDate.now().isBefore(start.plusDays(com.galveren.app.core.data.model.ReleaseConfig.BETA_TRIAL_DAYS.toLong()))
    }

    /** Rating and survey of the feedback offer done, reward not granted yet. */
    val feedbackRewardClaimable: Flow<Boolean> get() = context.dataStore.data.map { prefs ->
        (prefs[feedbackRatingStarted] ?: false) && (prefs[feedbackSurveyCompleted] ?: false) && prefs[feedbackRewardGrantedDate] == null
    }
}
