/*
 * Adapts the values of an upstream flow for a downstream collector, picking one of a fixed set of
 * transformations by the caseIndex given at construction. Each emit casts the incoming value to
 * the type its case expects, derives one result and passes it to downstream, so caseIndex must
 * match the element type of the flow it is attached to or the cast throws ClassCastException. Most
 * cases read a single key from an X1.i_2 snapshot and use a default when the key is absent. Others
 * unwrap a result, pick from a list of pairs, build a map or classify a StripeIntent status. Some
 * cases drop inputs without emitting, and case 1 can throw instead.
 */
package app.analysis

import com.galveren.app.core.util.AuthTokenStore
import com.galveren.app.core.util.NotificationPrefs
import com.galveren.app.core.util.UserPrefsRepository
import com.stripe.android.model.StripeIntent
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalTime

/**
 * Holds no mutable state, so each emit is handled on its own; a caseIndex with no case of its own,
 * including 0, 2 and negatives, falls to the else branch rather than failing.
 */
class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val caseIndex: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (caseIndex) {
            1 -> {
                val dataStoreResult = value as U1.G_2<*>
                // Only U1.b_2 yields a value, which may be null. Two variants rethrow the
                // Throwable held in their a field, and the last raises IllegalStateException, so
                // these exceptions leave emit and reach whoever collects the flow.
                val it: Any? = when (dataStoreResult) {
                    is U1.i_2 -> {
                        throw dataStoreResult.a
                    }
                    is U1.h_2 -> {
                        throw dataStoreResult.a
                    }
                    is U1.b_2 -> {
                        dataStoreResult.a
                    }
                    is U1.H_2 -> {
                        throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    }
                }
                downstream.emit(it)
            }
            3 -> {
                val kVList = value as List<Pair<*, *>>
                // Only the first pair counts: an empty list, a null second, or a b flag of false
                // all give null, and then nothing is emitted.
                val it: Any? = (kVList.firstOrNull()?.second as f9.a_2?)?.let {
                    if (it.b) {
                        it.a
                    } else {
                        null
                    }
                }
                if (it != null) {
                    downstream.emit(it)
                }
            }
            4 -> {
                val prefsSnapshot = value as X1.i_2
                // Cases 4 to 23 each read one key. Keys with a default always emit non-null, while
                // the token, user id, date and device profile id keys emit null when unset.
                val it: Any = (prefsSnapshot.a(NotificationPrefs.quietHoursEnabledKey) ?: true)
                downstream.emit(it)
            }
            5 -> {
                val prefsSnapshot = value as X1.i_2
                val it: Any = (prefsSnapshot.a(NotificationPrefs.companionVoiceKey) ?: "WARM")
                downstream.emit(it)
            }
            6 -> {
                val prefsSnapshot = value as X1.i_2
                val it: Any = (prefsSnapshot.a(NotificationPrefs.intensityKey) ?: 2)
                downstream.emit(it)
            }
            7 -> {
                val prefsSnapshot = value as X1.i_2
                lateinit var parsed: LocalTime
                // Only the first two colon-separated parts are used, so "07:30:15" gives 07:30.
                // Input such as "abc" (NumberFormatException) or "25:00" (DateTimeException) falls
                // back to 07:00, the same as an unset key.
                val timeStr = prefsSnapshot.a(NotificationPrefs.wakeTimeKey)
                    ?: "07:00"
                try {
                    val parts = timeStr.split(":")
                    parsed = LocalTime.of(parts[0].toInt(), parts[1].toInt())
                } catch (e: Exception) {
                    parsed = LocalTime.of(7, 0)
                }
                val it: Any = parsed
                downstream.emit(it)
            }
            8 -> {
                val obj = value as X1.i_2
                val it: Any = (obj.a(NotificationPrefs.showConfidenceScoresKey) ?: true)
                downstream.emit(it)
            }
            9 -> {
                val obj = value as X1.i_2
                val it: Any? = obj.a(AuthTokenStore.accessTokenKey)
                downstream.emit(it)
            }
            10 -> {
                val obj = value as X1.i_2
                val it: Any? = obj.a(AuthTokenStore.userIdKey)
                downstream.emit(it)
            }
            11 -> {
                val obj = value as X1.i_2
                val it: Any? = obj.a(UserPrefsRepository.betaRewardGrantedDate)
                downstream.emit(it)
            }
            12 -> {
                val obj = value as X1.i_2
                val it: Any? = obj.a(UserPrefsRepository.betaTrialStartDate)
                downstream.emit(it)
            }
            13 -> {
                val obj = value as X1.i_2
                val it: Any? = obj.a(UserPrefsRepository.feedbackRewardGrantedDate)
                downstream.emit(it)
            }
            14 -> {
                val obj = value as X1.i_2
                val it: Any = (obj.a(UserPrefsRepository.languageCode) ?: "de")
                downstream.emit(it)
            }
            15 -> {
                val obj = value as X1.i_2
                val it: Any? = obj.a(UserPrefsRepository.deviceProfileId)
                downstream.emit(it)
            }
            16 -> {
                val obj = value as X1.i_2
                val it: Any = (obj.a(UserPrefsRepository.betaRatingCompleted) ?: false)
                downstream.emit(it)
            }
            17 -> {
                val obj = value as X1.i_2
                val it: Any = (obj.a(UserPrefsRepository.betaSurveyCompleted) ?: false)
                downstream.emit(it)
            }
            18 -> {
                val obj = value as X1.i_2
                val it: Any = (obj.a(UserPrefsRepository.feedbackRatingStarted) ?: false)
                downstream.emit(it)
            }
            19 -> {
                val obj = value as X1.i_2
                val it: Any = (obj.a(UserPrefsRepository.feedbackSurveyCompleted) ?: false)
                downstream.emit(it)
            }
            20 -> {
                val obj = value as X1.i_2
                val it: Any = (obj.a(UserPrefsRepository.freeTrialWelcomeShown) ?: false)
                downstream.emit(it)
            }
            21 -> {
                val obj = value as X1.i_2
                val it: Any = (obj.a(UserPrefsRepository.onboardingCompleted) ?: false)
                downstream.emit(it)
            }
            22 -> {
                val obj = value as X1.i_2
                val it: Any = (obj.a(UserPrefsRepository.reminderEnabled) ?: false)
                downstream.emit(it)
            }
            23 -> {
                val obj = value as X1.i_2
                val it: Any = (obj.a(UserPrefsRepository.visionIntroSeen) ?: false)
                downstream.emit(it)
            }
            24 -> {
                val first = value as List<Pair<*, *>>
                // Every pair whose first equals K_2.F is converted before firstOrNull, so a
                // matching pair whose second is not f9.a_2 throws even when it is not the first.
                // The first match decides reuse, and no match gives NoRequest.
                val it: Any = first.filter { it.first == app.forms.K_2.F }
                    .map { (it.second as f9.a_2).a.toBoolean() }
                    .map { if (it) m8.f_2.RequestReuse else m8.f_2.RequestNoReuse }
                    .firstOrNull()
                    ?: m8.f_2.NoRequest
                downstream.emit(it)
            }
            25 -> {
                // With duplicate keys, the later pair wins: [(k,1),(k,2)] becomes {k=2}.
                val it: Any = (value as List<Pair<Any?, Any?>>).toMap()
                downstream.emit(it)
            }
            26 -> {
                val it: Any? = (value as a9.h1_2).a()
                downstream.emit(it)
            }
            27 -> {
                val fold = value as StripeIntent.Status?
                // Mapped by the status enum's ordinal; a missing status keeps the state active
                val it: Any = when (fold?.ordinal) {
                    // Ordinal 2 and a null status give Active, and 5 gives Success. The other
                    // ordinals from 0 to 6 give Failed, and any ordinal past 6 throws
                    // NoWhenBranchMatchedException.
                    0, 1, 3, 4, 6 -> {
                        t8.o_2.Failed
                    }
                    2 -> {
                        t8.o_2.Active
                    }
                    5 -> {
                        t8.o_2.Success
                    }
                    null -> {
                        t8.o_2.Active
                    }
                    else -> {
                        throw NoWhenBranchMatchedException()
                    }
                }
                downstream.emit(it)
            }
            else -> {
                val paymentResult = value as m8.t_2?
                val it: Any? = paymentResult.takeIf { it is m8.s_2 || it is m8.i_2 || it == m8.h_2 }
                if (it != null) {
                    downstream.emit(it)
                }
            }
        }
    }
}
