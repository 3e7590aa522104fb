/*
 * Replays one of thirty composable calls picked by switchId, passing capturedA and capturedB as
 * its first two arguments, then the Composer and the change flags. Ids 0 to 28 each map to a fixed
 * callee, and any other id falls to the tip card. Every branch casts the captured values to its
 * callee's parameter types, so a wrong type fails at that cast, and a non-null cast also fails on
 * null. The file-level suppression lets Kotlin accept references it would otherwise report as
 * invisible.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.analysis

import app.settings.ProfileUiState
import account.ProfileViewModel

import android.content.Context

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.health.platform.client.proto.O0_2

import app.model.BadgeData
import app.model.EntryData
import app.model.OverviewData
import app.model.SummaryData

import cards.CardComposables
import checkout.CheckoutItem

import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.data.model.DreamHealthScore
import com.galveren.app.core.data.model.InsightCard
import com.galveren.app.core.data.model.LichtSchattenData

import common.PickerComposables
import common.StatusComposables
import confirm.LanguageChangeHandler
import app.auth.NetworkStatusMonitor
import app.ui.analysis.LazyAction
import dreamview.DreamViewComposables
import feedback.FeedbackState
import insights.InsightComposables
import app.aether.ui.LichtSchattenComponents
import navigation.AetherNavigation
import app.navigation.DestinationNavigator
import app.navigation.NavigationCallbacks
import notifications.NotificationComposables
import notifications.NotificationSettingsComposables
import app.notifications.inbox.FrequencyLevel
import app.notifications.inbox.NotificationViewModel
import app.notifications.inbox.QuietHoursViewModel
import app.notifications.inbox.ScopeLauncher
import app.notifications.inbox.VoiceModifier
import onboarding.LanguageScreen
import app.language.settings.OnboardingAction
import paymentresult.PaymentResultCallback
import paywall.PaywallViewModel
import premium.SubscriptionComposables
import premium.VisionComposables
import profile.ProfileComposables
import settings.SettingsActions
import settings.SettingsViewModel
import settingsui.SettingsComposables
import sharedata.ShareContent
import sharing.ShareComposables
import startup.StartupComposables
import app.startup.StartupViewModel
import tips.TipComposables
import tipsdata.Tip
import visionui.VisionActions
import widgets.WidgetComposables

/** Re-invokes the composable selected by [switchId] with its captured arguments on recomposition. */
class ScreenContentLambda2(
    val capturedA: Any?,
    val changedFlags: Int,
    val switchId: Int,
    val capturedB: Any?,
) : Function2<Any?, Any?, Any?> {
    /**
     * The changed argument is ignored. Each branch uses the stored changedFlags with the lowest
     * bit set, which in Compose's changed-flag layout forces the call to run instead of skipping.
     * Example: stored 6 becomes 7, and stored 7 stays 7.
     */
    override fun invoke(composer: Any?, changed: Any?): Any? =
        when (switchId) {
            0 -> {
                // Only switchId 0 reaches this; the reason is cast as non-null, so a null
                // capturedA throws before the composable runs.
                WidgetComposables.noBioReasonNotice(
                    capturedA as BmaNoBioReason,
                    capturedB as Context,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                // Each branch yields Unit because Function2 must return a value; the composable's
                // own result is dropped.
                Unit
            }
            1 -> {
                // Dream is cast as non-null, so a missing dream fails here rather than inside the
                // content.
                DreamViewComposables.dreamContent(
                    capturedA as Dream,
                    capturedB as LazyAction,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            2 -> {
                // Ids 2 and 3 share one layout, navigation callbacks then a ViewModel, and differ
                // only in which ViewModel type capturedB must hold.
                NotificationComposables.notificationScreen(
                    capturedA as NavigationCallbacks,
                    capturedB as NotificationViewModel,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            3 -> {
                NotificationSettingsComposables.quietHoursScreen(
                    capturedA as NavigationCallbacks,
                    capturedB as QuietHoursViewModel,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            4 -> {
                // Ids 4 and 5 both take a ScopeLauncher as capturedB; only the type of capturedA,
                // FrequencyLevel or VoiceModifier, tells them apart.
                NotificationSettingsComposables.frequencyOption(
                    capturedA as FrequencyLevel,
                    capturedB as ScopeLauncher,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            5 -> {
                NotificationSettingsComposables.voiceOption(
                    capturedA as VoiceModifier,
                    capturedB as ScopeLauncher,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            6 -> {
                LanguageScreen.LanguageSelection(
                    capturedA as String,
                    capturedB as LanguageChangeHandler,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            7 -> {
                // Uses the same String-first layout as id 6 but with an OnboardingAction, so
                // swapping the two ids fails at the second cast.
                ProfileComposables.codeEntry(
                    capturedA as String,
                    capturedB as OnboardingAction,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            8 -> {
                // Ids 8, 9, 10, 18, 19, 23, 24 and the fallback pair a data value in capturedA
                // with a Modifier in capturedB.
                WidgetComposables.summarySection(
                    capturedA as SummaryData,
                    capturedB as Modifier,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            9 -> {
                ProfileComposables.overviewSection(
                    capturedA as OverviewData,
                    capturedB as Modifier,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            10 -> {
                CardComposables.badgeSection(
                    capturedA as BadgeData,
                    capturedB as Modifier,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            11 -> {
                // UI state comes first and its ViewModel second, unlike ids 2, 3 and 13, where the
                // ViewModel follows a navigation argument.
                ProfileComposables.profileContent(
                    capturedA as ProfileUiState,
                    capturedB as ProfileViewModel,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            12 -> {
                // Function0<*> accepts any no-argument lambda whatever its return type; capturedA
                // must be a non-null String.
                ProfileComposables.actionButton(
                    capturedA as String,
                    capturedB as Function0<*>,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            13 -> {
                StartupComposables.startupScreen(
                    capturedA as DestinationNavigator,
                    capturedB as StartupViewModel,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            14 -> {
                // Int? lets a null number through. The star-projected Function1 leaves its
                // parameter type unchecked, so a mismatch only shows when the callback is called.
                PickerComposables.numberPicker(
                    capturedA as Int?,
                    capturedB as Function1<*, *>,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            15 -> {
                // Unlike the other Modifier branches, a ViewModel rather than a data value comes
                // first.
                SubscriptionComposables.subscriptionContent(
                    capturedA as PaywallViewModel,
                    capturedB as Modifier,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            16 -> {
                // Analysis is cast as non-null, so this branch needs an analysis to be present.
                VisionComposables.visionSection(
                    capturedA as Analysis,
                    capturedB as VisionActions,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            17 -> {
                // As in id 12, any no-argument lambda fits capturedB.
                InsightComposables.feedbackPrompt(
                    capturedA as FeedbackState,
                    capturedB as Function0<*>,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            18 -> {
                InsightComposables.entrySection(
                    capturedA as EntryData,
                    capturedB as Modifier,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            19 -> {
                O0_2.d(
                    capturedA as InsightCard,
                    capturedB as Modifier,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            20 -> {
                // This is the only branch with the Modifier in capturedA; the NetworkStatusMonitor
                // comes second.
                StatusComposables.networkBanner(
                    capturedA as Modifier,
                    capturedB as NetworkStatusMonitor,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            21 -> {
                // Ids 21 and 22 name the aether types by full package path instead of through
                // imports.
                com.galveren.app.feature.aether.AetherComposables.aetherScreen(
                    capturedA as AetherNavigation,
                    capturedB as com.galveren.app.feature.aether.AetherViewModel,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            22 -> {
                com.galveren.app.feature.aether.AetherComposables.emotionGrid(
                    capturedA as com.galveren.app.feature.aether.AetherUiState,
                    capturedB as com.galveren.app.feature.aether.CategoryClickHandler,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            23 -> {
                // This is a non-null cast, so a missing health score fails here.
                InsightComposables.dreamHealthScoreCard(
                    capturedA as DreamHealthScore,
                    capturedB as Modifier,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            24 -> {
                LichtSchattenComponents.lichtSchattenBar(
                    capturedA as LichtSchattenData,
                    capturedB as Modifier,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            25 -> {
                // Uses the same callback layout as id 12, with a CheckoutItem where id 12 takes a
                // String.
                PickerComposables.checkoutRow(
                    capturedA as CheckoutItem,
                    capturedB as Function0<*>,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            26 -> {
                // capturedB is cast to String?, so null is accepted there, while capturedA must be
                // non-null.
                ShareComposables.shareCard(
                    capturedA as ShareContent,
                    capturedB as String?,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            27 -> {
                // This is another star-projected Function1, so the callback's parameter type is
                // not checked at this cast.
                InsightComposables.paymentResultEffect(
                    capturedA as PaymentResultCallback,
                    capturedB as Function1<*, *>,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            28 -> {
                SettingsComposables.settingsScreen(
                    capturedA as SettingsViewModel,
                    capturedB as SettingsActions,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
            else -> {
                // Every switchId outside 0 to 28, negatives included, lands here. An unknown id is
                // therefore not rejected but fails at the Tip cast unless capturedA is a Tip.
                TipComposables.tipCard(
                    capturedA as Tip,
                    capturedB as Modifier,
                    composer as Composer,
                    updateChangedFlags(changedFlags or 1),
                )
                Unit
            }
        }
}
