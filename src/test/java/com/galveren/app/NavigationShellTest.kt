/*
 * Drives the real MainActivity end to end through Compose's test rule. Each test starts the
 * activity under Robolectric, then pumps the main looper in 100 ms steps until the expected text
 * appears, giving up after 20 s of wall time. Taps go through semantics nodes found by text,
 * content description or toggle state. Dialogs, which have windows of their own, are reached
 * through WindowManagerGlobal's list of views. After each test the stored preferences are cleared
 * and Koin is stopped, so the next test's application starts as a fresh install.
 */
package com.galveren.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import android.os.Looper
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import app.language.settings.OnboardingAction
import app.language.settings.OnboardingViewModel
import com.galveren.app.core.util.UserPrefsRepository
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app from MainActivity's start as a person meets it: the startup screen, onboarding on a
 * fresh install, the dream editor after it, the bottom bar's tabs, and the reminder's deep link.
 */
@RunWith(RobolectricTestRunner::class)
class NavigationShellTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @After
    fun stopApp() {
        // Preferences are cleared before Koin stops, because the repository is fetched from Koin's
        // global context.
        runBlocking { GlobalContext.get().get<UserPrefsRepository>().clearPreferences() }
        stopKoin()
    }

    private fun runMainUntil(condition: () -> Boolean) {
        // The 20 s limit is wall-clock time. When it runs out the loop simply returns, and callers
        // such as awaitText assert afterwards.
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
    }

    /**
     * Matches substrings on the merged tree, so a longer label that contains the text also counts.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    private fun awaitText(text: String) {
        runMainUntil { shows(text) }
        assertTrue("\"$text\" on screen", shows(text))
    }

    /** The clickable node showing [text] in any window of the app (dialogs have windows of their own). */
    private fun nodeInAnyWindow(text: String): SemanticsNode? {
        // mViews is a private field of WindowManagerGlobal that holds every attached root view,
        // dialog windows included.
        @Suppress("UNCHECKED_CAST")
        val windows = WindowManagerGlobal::class.java.getDeclaredField("mViews").apply { isAccessible = true }
            .get(WindowManagerGlobal.getInstance()) as List<View>
        // Compose hosts implement RootForTest. The search descends through view groups to reach
        // each window's Compose root.
        fun roots(view: View): List<RootForTest> = when (view) {
            is RootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf { n -> n.config.getOrElseNullable(SemanticsProperties.Text) { null }.orEmpty().any { it.text == text } }
                ?: node.children.firstNotNullOfOrNull { find(it) }
        val node = windows.flatMap { roots(it) }.firstNotNullOfOrNull { find(it.semanticsOwner.unmergedRootSemanticsNode) }
        // The matched text node is often a child of its clickable container, so the search climbs
        // through parents to the nearest node with an OnClick action. It returns null if there is
        // none.
        return generateSequence(node) { it.parent }.firstOrNull { SemanticsActions.OnClick in it.config }
    }

    /** Onboarding on a fresh install, from MainActivity's start, by taps; it ends in the dream editor. */
    private fun startAndOnboard(): Activity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Checked before any looper pumping, while the startup screen is still showing.
        compose.onNodeWithContentDescription("Corvalis").assertExists() // the startup screen's logo
        val next = activity.getString(R.string.language_continue)
        awaitText(next) // the session check sends a fresh install to onboarding
        compose.onNodeWithText(next).performScrollTo().performClick()
        compose.onNodeWithText(activity.getString(R.string.auth_first_name_label)).performScrollTo().performTextInput("Mara")
        // Only the first toggleable node is tapped, so the order of toggles on this step decides
        // which one changes.
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        compose.onNodeWithText(next).performScrollTo().performClick()
        compose.onNodeWithText(activity.getString(R.string.onboarding_finish)).performScrollTo().performClick()
        awaitText(activity.getString(R.string.onboarding_code_title))
        compose.onNodeWithText(next).performClick() // the recovery code dialog goes on
        awaitText(activity.getString(R.string.editor_placeholder)) // onboarding leads to the dream editor
        return activity
    }

    @Test
    fun aFreshInstallGoesFromTheStartupScreenThroughOnboardingToEachTab() {
        val activity = startAndOnboard()
        val tabs = listOf(
            R.string.nav_trends to "Noch keine Statistiken",
            R.string.nav_history to activity.getString(R.string.history_search_hint),
            R.string.nav_aether to "Community",
            R.string.nav_vision_album to "Deine Träume in Bildern",
            R.string.nav_dream_editor to activity.getString(R.string.editor_placeholder),
        )
        // Each tab is found as the clickable node carrying its label, so the same text elsewhere
        // does not match. Tabs are visited in list order, ending back at the editor.
        for ((tab, content) in tabs) {
            compose.onNode(hasText(activity.getString(tab)) and hasClickAction()).performClick()
            awaitText(content)
        }
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone's screen: the editor's type tiles clear the bottom bar
    fun theTrendsHeaderLeadsToTheProfileAndItToTheNotificationSettingsAndThePaywall() {
        // The device goes online before the activity is built, because goOnline tells only the
        // callbacks that are already registered.
        goOnline()
        val activity = startAndOnboard()
        // The free dream: written and analysed in the editor, so the profile's plan card lists it.
        compose.onNode(hasSetTextAction()).performTextInput("Ich stieg auf einen hohen Turm und sah das Meer unter mir")
        compose.onNodeWithText(activity.getString(R.string.analysis_type_freud)).performScrollTo().performClick()
        compose.onNodeWithText(activity.getString(R.string.editor_analyze)).performScrollTo().performClick()
        // The preflight dialog's window never settles for Compose's idling here: the clock is moved
        // by hand and its skip button tapped through its semantics once it shows.
        compose.mainClock.autoAdvance = false
        // Each round moves Compose's clock 100 ms by hand and pumps the looper, until the skip
        // button shows in some window.
        runMainUntil { compose.mainClock.advanceTimeBy(100); nodeInAnyWindow(activity.getString(R.string.preflight_skip)) != null }
        // Invoking the OnClick action straight from the semantics bypasses the rule's
        // synchronisation altogether.
        nodeInAnyWindow(activity.getString(R.string.preflight_skip))!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Automatic advancing comes back so that the later awaitText and performClick calls
        // synchronise normally.
        compose.mainClock.autoAdvance = true
        // Nothing is asserted here: the loop only waits, within runMainUntil's time limit, until
        // the editor title is gone.
        runMainUntil { !shows(activity.getString(R.string.editor_title)) } // the editor hands on to the analysis

        compose.onNode(hasText(activity.getString(R.string.nav_trends)) and hasClickAction()).performClick()
        awaitText(activity.getString(R.string.stats_title))
        compose.onNodeWithContentDescription(activity.getString(R.string.profile_title)).performClick()
        awaitText("Hallo, Mara!") // the profile speaks the app's language (German)
        compose.onNodeWithContentDescription(activity.getString(R.string.notification_settings_title)).performClick()
        awaitText(activity.getString(R.string.notification_settings_title))
        compose.onNodeWithText(activity.getString(R.string.notification_back), substring = true).performClick()
        val freeDream = activity.getString(R.string.plan_free_trial)
        awaitText(freeDream)
        compose.onNodeWithText(freeDream).performScrollTo().performClick() // the row opens
        // Matched by substring because the price label carries more text. This option leads to the
        // premium paywall.
        compose.onNodeWithText(activity.getString(R.string.plan_price_once), substring = true).performScrollTo().performClick()
        awaitText("Galveren Premium")
    }

    @Test
    fun theRemindersDeepLinkOpensTheEditorOnAKnownDevice() {
        // Onboarding is completed through the view model before any activity exists, so the device
        // already has a profile when MainActivity starts.
        val onboarding = GlobalContext.get().get<OnboardingViewModel>()
        // The name and both acceptances are written straight into the state, as the onboarding
        // screen would set them.
        onboarding.stateFlow.update {
            it.copy(profile = it.profile.copy(firstName = "Mara", privacyAccepted = true, termsAccepted = true))
        }
        OnboardingAction(onboarding, 1)()
        // The recovery code appears in the state once the onboarding action has completed.
        runMainUntil { onboarding.state.value.generatedUniqueString != null }
        // The activity starts with a VIEW intent for this URI and must land in the editor rather
        // than in onboarding.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("galveren://dream_editor"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, link).setup().get()
        awaitText(activity.getString(R.string.editor_placeholder))
    }
}
