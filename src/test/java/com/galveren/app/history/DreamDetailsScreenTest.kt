/*
 * Drives MainActivity through its real Compose UI on Robolectric, using the app's Koin, to reach a
 * dream's details screen and act on it. analyseAFreeDream goes online, starts the activity, passes
 * onboarding and the editor, and returns a German-locale context whose strings match the screen.
 * openFromHistory then reaches a dream through the bottom bar. Work finishes asynchronously, so
 * every step waits with runMainUntil, which steps the main looper until a condition holds or 20
 * seconds pass. Preferences are cleared after each test so the next one starts at onboarding.
 */
package com.galveren.app.history

import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performSemanticsAction
import androidx.test.core.app.ApplicationProvider
import com.galveren.app.goOnline
import com.galveren.app.MainActivity
import com.galveren.app.MainLooperTestDispatcher
import com.galveren.app.R
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.DreamInput
import com.galveren.app.core.repository.AnalysisRepository
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.util.UserPrefsRepository
import com.galveren.app.export.ShadowPdfDocument
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration
import java.util.Locale

/**
 * The "dream_details" route as a person meets it: from MainActivity's start, online, through
 * onboarding and the editor, then from history by taps to the dream's details (DreamDetailContent).
 */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowPdfDocument::class])
class DreamDetailsScreenTest {
    @OptIn(ExperimentalTestApi::class)
    @get:Rule
    val compose = createEmptyComposeRule(MainLooperTestDispatcher())

    private val app: Application = ApplicationProvider.getApplicationContext()

    @After
    fun stopApp() {
        // Runs before stopKoin, because the preferences repository is fetched from Koin.
        runBlocking { GlobalContext.get().get<UserPrefsRepository>().clearPreferences() }
        stopKoin()
    }

    /**
     * Each pass advances the main looper by 100 ms and sleeps 10 ms of real time for other
     * threads. Once 20 seconds pass without the condition, the final assert fails with "never
     * happened".
     */
    private fun runMainUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(10)
        }
        assertTrue("never happened", condition())
    }

    /**
     * Set by analyseAFreeDream. The second test uses it for the back press, so that helper must
     * run first.
     */
    private lateinit var activity: MainActivity

    /**
     * Matches substrings, so a string inside a longer text also counts as shown.
     */
    private fun shows(text: String) = compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()

    /**
     * From MainActivity's start, online: onboarding, then [text] written and analysed in the
     * editor (the preflight step skipped), which hands the dream on to its details. The returned
     * context speaks the app's language (German), as the screen does, not the device's.
     */
    private fun analyseAFreeDream(text: String): Context {
        goOnline()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val de = activity.createConfigurationContext(Configuration(activity.resources.configuration).apply { setLocale(Locale.GERMAN) })
        val next = de.getString(R.string.language_continue)
        runMainUntil { shows(next) }
        compose.onNodeWithText(next).performScrollTo().performClick()
        compose.onNodeWithText(de.getString(R.string.auth_first_name_label)).performScrollTo().performTextInput("Mara")
        // Clicks the first toggleable node, so a change to the order of toggles in onboarding
        // changes what this accepts.
        compose.onAllNodes(isToggleable())[0].performScrollTo().performClick()
        compose.onNodeWithText(next).performScrollTo().performClick()
        compose.onNodeWithText(de.getString(R.string.onboarding_finish)).performScrollTo().performClick()
        runMainUntil { shows(de.getString(R.string.onboarding_code_title)) }
        // The same continue label also moves past the code screen.
        compose.onNodeWithText(next).performClick()
        runMainUntil { shows(de.getString(R.string.editor_placeholder)) }
        // The editor's only node with a set-text action receives the dream's text.
        compose.onNode(hasSetTextAction()).performTextInput(text)
        compose.onNodeWithText(de.getString(R.string.editor_analyze)).performClick()
        runMainUntil { shows(de.getString(R.string.preflight_skip)) }
        compose.onNodeWithText(de.getString(R.string.preflight_skip)).performClick()
        runMainUntil { shows(de.getString(R.string.dream_detail_subtitle)) }
        return de
    }

    /** From the bottom bar's history, the dream whose text is [text], to its details. */
    private fun openFromHistory(de: Context, text: String) {
        compose.onNode(hasText(de.getString(R.string.nav_history)) and hasClickAction()).performClick()
        runMainUntil { shows(de.getString(R.string.history_search_hint)) && shows(text) }
        // Clicks the first node carrying exactly this text, the history entry.
        compose.onAllNodes(hasText(text))[0].performClick()
        runMainUntil { shows(de.getString(R.string.dream_detail_subtitle)) && shows(text) }
    }

    @Test
    fun aDreamFromTheEditorIsSharedAnalysedAsASecondTypeExportedAndDeletedFromItsDetails() {
        val text = "Ich stieg auf einen Turm aus Glas und sah das Meer"
        val de = analyseAFreeDream(text)
        val subtitle = de.getString(R.string.dream_detail_subtitle)
        val dreams = GlobalContext.get().get<DreamRepository>()
        val analyses = GlobalContext.get().get<AnalysisRepository>()
        // single fails unless exactly one dream exists, the one just analysed.
        val dreamId = runBlocking { dreams.getAllDreams().first() }.single().id
        openFromHistory(de, text)
        // The header's menu button, then the type tabs (GENERAL, FREUD, JUNG, ...), beside the header.
        val clickables = compose.onAllNodes(hasClickAction() and hasAnySibling(hasText(subtitle)))

        // Index 0 is the menu button. Share starts a chooser, which Robolectric records as a
        // started activity that the next line waits for.
        clickables[0].performClick()
        compose.onNodeWithText(de.getString(R.string.dream_detail_share)).performClick()
        runMainUntil { shadowOf(app).peekNextStartedActivity() != null }
        val chooser = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT)!!.contains(text))

        // Index 3 is the JUNG tab, after the menu button, GENERAL and FREUD. The wait ends once
        // GENERAL from the editor and JUNG are both stored for the dream.
        clickables[3].performClick()
        runMainUntil {
            runBlocking { analyses.getAnalysesForDream(dreamId).first() }.map { it.type }.toSet() ==
                setOf(AnalysisType.GENERAL, AnalysisType.JUNG)
        }

        // Scrolled to its end, the content's last buttons stand above the bottom bar.
        val content = compose.onNode(hasScrollAction() and hasAnyDescendant(hasText(subtitle)))
        // One large scroll request asks for the end. The next line waits until the scroll range's
        // value equals its maximum, because scrolling can settle over several frames.
        content.performSemanticsAction(SemanticsActions.ScrollBy) { it(0f, 10_000f) }
        runMainUntil { content.fetchSemanticsNode().config[SemanticsProperties.VerticalScrollAxisRange].run { value() == maxValue() } }
        // The same directory that DreamExportTest reads exports from.
        val dir = app.getExternalFilesDir(null) ?: app.filesDir
        compose.onNodeWithText(de.getString(R.string.dream_detail_export_text)).performClick()
        runMainUntil { dir.listFiles().orEmpty().any { it.name.endsWith(".txt") } }
        assertTrue(dir.listFiles().orEmpty().first { it.name.endsWith(".txt") }.readText().contains(text))
        // The PDF report gets its pages (Robolectric's PdfDocument writes no bytes: see README).
        compose.onNodeWithText(de.getString(R.string.dream_detail_export_pdf)).performClick()
        // Both a .pdf file and at least one finished page are required, because the file itself
        // holds no page content.
        runMainUntil { dir.listFiles().orEmpty().any { it.name.endsWith(".pdf") } && ShadowPdfDocument.finishedPages >= 1 }

        val delete = de.getString(R.string.action_delete)
        compose.onNodeWithText(delete).performClick()
        // Matches the delete label only inside a dialog, so the confirming click cannot hit the
        // details screen's own delete button.
        val confirm = hasText(delete) and hasAnyAncestor(isDialog())
        runMainUntil { compose.onAllNodes(confirm).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(confirm).performClick()
        // First waits for the database row to disappear, then for the history screen to return
        // without the dream's text.
        runMainUntil { runBlocking { dreams.getDreamById(dreamId).first() } == null }
        runMainUntil { shows(de.getString(R.string.history_search_hint)) && !shows(text) }
    }

    @Test
    fun eachTypeTabOfADreamWithoutAccessLeadsToTheFeedbackOfferAndNoThanksToThePaywall() {
        // This dream uses the account's free analysis, which leaves the dream created next without
        // access.
        val de = analyseAFreeDream("Ich segelte mit einem alten Boot über einen stillen See")
        // An earlier dream of the account, as a recovery brings it down: the free dream is used.
        val fox = "Ein Fuchs lief durch den Schnee und sah mich lange an"
        // Created directly through the repository with no analysis, so it appears in history but
        // its tabs need access.
        runBlocking { GlobalContext.get().get<DreamRepository>().createDream(DreamInput("Der Fuchs", fox)) }
        openFromHistory(de, fox)
        val offer = de.getString(R.string.feedback_offer_title)
        // Its type tabs (GENERAL, FREUD, JUNG, ...) stand beside the header; it has no menu.
        val tabs = hasClickAction() and hasAnySibling(hasText(de.getString(R.string.dream_detail_subtitle)))
        // With no menu button here, index 0 would be the first tab, so indices 1 and 2 pick the
        // second and third.
        compose.onAllNodes(tabs)[1].performClick()
        runMainUntil { shows(offer) }
        compose.onNodeWithText(de.getString(R.string.feedback_offer_dismiss)).performScrollTo().performClick()
        runMainUntil { shows(de.getString(R.string.paywall_title)) }
        // Back on the details, another tab leads to the offer again.
        activity.onBackPressedDispatcher.onBackPressed()
        // Waits for the paywall to leave and the dream's text to return before another tab is
        // clicked.
        runMainUntil { shows(fox) && !shows(de.getString(R.string.paywall_title)) }
        compose.onAllNodes(tabs)[2].performClick()
        runMainUntil { shows(offer) }
    }
}
