/*
 * Draws the onboarding flow from OnboardingViewModel's state. OnboardingScreen collects that
 * state, reacts to completion and restart requests, shows the recovery code dialog and hosts
 * OnboardingContent, which picks the page for the current OnboardingStep. Profile edits are
 * written straight into the view model's stateFlow with update, while step changes and finishing
 * go through OnboardingAction objects of different kinds. featureCard, pageIndicator, welcomeStep
 * and stepTitle are plain functions that take an explicit composer and a changed bitmask, read
 * each parameter's three-bit group from it and emit their layout nodes step by step;
 * OnboardingContent hands them the current composer with changed 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui.support

// The onboarding part of ColorUtils (a class that R8 merged with Guava, PathParser and
// kotlin-reflect code, left out of the build), copied here with its made-up imports pointed at
// the app's classes: the theme's colours (packed, as the lowered code reads them) from AppColors,
// the state from OnboardingUiState.

import D.*
import D.A0_2
import D.y0_2
import a0.*
import a0.W_2
import a0.b1_2
import a0.m0_2
import t0.*
import android.content.Context
import androidx.compose.foundation.layout.LayoutWeightElement
import W0.O_2
import app.language.settings.OnboardingAction
import app.language.settings.OnboardingUiState as OnboardingState
import app.language.settings.OnboardingViewModel
import androidx.compose.runtime.updateChangedFlags
import ui.theme.AppColors
import ui.theme.AppFonts
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewModelScope
import app.language.settings.OnboardingStep
import app.language.settings.changeLanguage
import com.galveren.app.R
import com.galveren.app.core.util.AppLocale
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import ui.theme.GalverenColorSchemes

/**
 * Draws one feature row: a round badge holding the emoji, then a column with the title and
 * description that takes the rest of the width. In changed and dirty, bit 0 forces a redraw and
 * each parameter has a three-bit group: emoji uses bits 1 to 3, title 4 to 6 and description 7 to
 * 9.
 */
fun featureCard(emoji: String, title: String, description: String, composer: a0.m_2, changed: Int) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(-1067985502)
    // When the caller left emoji's group at 0, the group is filled from composerImpl.g(emoji): 4
    // if it returns true, 2 if not. A non-zero group from the caller is kept as it is.
    var dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(emoji)) 4 else 2) or changed else changed
    if ((changed and 0x70) == 0) {
        // The same rule applies to title, shifted three bits: 32 or 16.
        dirty = dirty or (if (composerImpl.g(title)) 32 else 16)
    }
    if ((changed and 0x380) == 0) {
        // The same rule applies to description, shifted six bits: 256 or 128. Example: with
        // changed 0 and g returning false for all three, dirty is 2 + 16 + 128 = 146, so the test
        // below can pass.
        dirty = dirty or (if (composerImpl.g(description)) 256 else 128)
    }
    // 0x2db keeps the low and top bit of each of the three groups, and 146 (0x92) requires
    // low set and top clear in all three, meaning unchanged or static.
    if ((dirty and 0x2db) == 146 && composerImpl.B()) {
        // When the test passes and B() is true, R() runs instead and none of the nodes below are
        // emitted.
        composerImpl.R()
    } else {
        val base = m0.o_2.a
        val fullWidth = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
        // cornerSize is used twice: as the argument of L.f_2.a for the clip shape, and as the
        // first padding value passed along with verticalPadding.
        val cornerSize = 16f
        val cardBackground = androidx.compose.foundation.a_2.b(
            p2.x_2.l(fullWidth, L.f_2.a(cornerSize)),
            AppColors.cardBackground.a, app.compose.graphics.G_2.a
        )
        val verticalPadding = 14f
        val padded = androidx.compose.foundation.layout.a_2.m(cardBackground, cornerSize, verticalPadding)
        // verticalPadding's 14 is also the value that goes through D.k.g into the row's policy,
        // together with m0.c_2.t.
        val rowPolicy: A0_2 = y0_2.a(D.k.g(verticalPadding), m0.c_2.t, composerImpl, 54)
        val rowKey = composerImpl.P
        val rowLocals: m0_2 = composerImpl.m()
        val rowMaterialized = m0.a_2.d(composerImpl, padded)
        val nodeFactory = L0.j.b
        // Every node here is emitted in the same sequence. c0 opens it, then l(nodeFactory) runs
        // when O is true and m0 otherwise. The measure policy, locals, composite key and modifier
        // setters follow in that order, then the children, then a p(true).
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        val setMeasurePolicy = L0.j.f
        b1_2.a(setMeasurePolicy, composerImpl, rowPolicy)
        val setLocals = L0.j.e
        b1_2.a(setLocals, composerImpl, rowLocals)
        val setCompositeKey = L0.j.g
        // The composite key setter runs only when O is true or L() no longer equals the key read
        // into rowKey before the node was opened.
        if (composerImpl.O || composerImpl.L() != rowKey) {
            td.n_2.q(rowKey, composerImpl, rowKey, setCompositeKey)
        }
        val setModifier = L0.j.d
        b1_2.a(setModifier, composerImpl, rowMaterialized)
        // The badge gets 48 through c_2.n, is clipped with L.f_2.a, and is filled with the accent
        // colour at alpha 0.15 through t0.q_2.b.
        val badgeModifier = androidx.compose.foundation.a_2.b(
            p2.x_2.l(
                androidx.compose.foundation.layout.c_2.n(base, 48f), L.f_2.a
            ), t0.q_2.b(0.15f, AppColors.accent.a), app.compose.graphics.G_2.a
        )
        val badgePolicy = D.r_2.d(m0.c_2.n, false)
        val badgeKey = composerImpl.P
        val badgeLocals: m0_2 = composerImpl.m()
        val badgeMaterialized = m0.a_2.d(composerImpl, badgeModifier)
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        b1_2.a(setMeasurePolicy, composerImpl, badgePolicy)
        b1_2.a(setLocals, composerImpl, badgeLocals)
        if (composerImpl.O || composerImpl.L() != badgeKey) {
            td.n_2.q(badgeKey, composerImpl, badgeKey, setCompositeKey)
        }
        b1_2.a(setModifier, composerImpl, badgeMaterialized)
        // emoji's group is passed straight through, so this text recomposes only when
        // emoji changed. 0xc00 marks the font size argument as static.
        X.g2_2.b(
            emoji, null, 0L, O_2.g0(22), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl,
            (dirty and 0xe) or 0xc00, 0, 131062
        )
        // This p(true) closes the badge before the text column opens, so the column becomes the
        // row's second child rather than the badge's.
        composerImpl.p(true)
        if (!(1.0f > 0.0)) {
            E.a_2.a("invalid weight; must be greater than zero")
        }
        // The weight element gives the text column whatever row width is left after the
        // badge.
        val weight = LayoutWeightElement(H4.a_2.A(1.0f, Float.MAX_VALUE), true)
        val textPolicy = D.z_2.a(D.k.g(3f), m0.c_2.v, composerImpl, 6)
        val textKey = composerImpl.P
        val textLocals: m0_2 = composerImpl.m()
        // The weight element is the column's whole modifier, so nothing from base is applied to
        // it.
        val textMaterialized = m0.a_2.d(composerImpl, weight)
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        b1_2.a(setMeasurePolicy, composerImpl, textPolicy)
        b1_2.a(setLocals, composerImpl, textLocals)
        if (composerImpl.O || composerImpl.L() != textKey) {
            td.n_2.q(textKey, composerImpl, textKey, setCompositeKey)
        }
        b1_2.a(setModifier, composerImpl, textMaterialized)
        // title's and description's groups are shifted down to bits 1-3 so each text call
        // sees whether its own string changed.
        X.g2_2.b(
            title, null, AppColors.textPrimary.a, O_2.g0(14), null, a1.z_2.q, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            null, composerImpl, ((dirty shr 3) and 0xe) or 0x30c00, 0, 131026
        )
        X.g2_2.b(
            description, null, AppColors.textSecondary.a, O_2.g0(12), null, null, null, 0L, null, null, O_2.g0(17), 0, false, 0, 0, null,
            null, composerImpl, ((dirty shr 6) and 0xe) or 0xc00, 6, 130034
        )
        // The first p(true) closes the text column and the second closes the row opened at the
        // top.
        composerImpl.p(true)
        composerImpl.p(true)
    }
    // When composerImpl.t() returns a scope, its d gets a lambda. That lambda calls featureCard
    // again with the same strings, and with changed with bit 0 set, passed through
    // updateChangedFlags.
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { c, _ -> featureCard(emoji, title, description, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * Draws count dots in a row, each styled by whether its index is before, at or after current.
 * count and current use the same three-bit group layout as featureCard, in bits 1 to 3 and 4 to 6.
 */
fun pageIndicator(count: Int, current: Int, composer: a0.m_2, changed: Int) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(262554187)
    // When the caller left count's group at 0, it is filled from composerImpl.e(count) as 4 or 2.
    val dirty = if ((changed and 0xe) == 0) (if (composerImpl.e(count)) 4 else 2) or changed else changed
    // current's group is merged only for this test and is not kept. The mask 0x5b covers bit 0 and
    // the low and top bits of both groups. Example: changed 0 with e returning false for both
    // gives 2 | 16 = 18, so the dots are skipped when B() is true.
    if (((if ((changed and 0x70) == 0) dirty or (if (composerImpl.e(current)) 32 else 16) else dirty) and 0x5b) == 18 && composerImpl.B()) {
        composerImpl.R()
    } else {
        val dotSize = 8f
        val spacing = D.k.g(dotSize)
        val centerVertically = m0.c_2.t
        val base = m0.o_2.a
        val rowPolicy: A0_2 = y0_2.a(spacing, centerVertically, composerImpl, 54)
        val rowKey = composerImpl.P
        val rowLocals: m0_2 = composerImpl.m()
        val rowMaterialized = m0.a_2.d(composerImpl, base)
        val nodeFactory = L0.j.b
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        b1_2.a(L0.j.f, composerImpl, rowPolicy)
        b1_2.a(L0.j.e, composerImpl, rowLocals)
        val setCompositeKey = L0.j.g
        if (composerImpl.O || composerImpl.L() != rowKey) {
            td.n_2.q(rowKey, composerImpl, rowKey, setCompositeKey)
        }
        b1_2.a(L0.j.d, composerImpl, rowMaterialized)
        // Opens a group around the loop, closed by the p(false) after it; the final p(true) then
        // closes the row.
        composerImpl.Y(-471660535)
        // Dots before current are accent-filled at 8 units. The current dot is 10 units
        // with a 2-unit accent border on a clear fill, and later dots are 6 units at 30%
        // of the body color. A current at or past count fills every dot, a negative
        // current draws all dots as later ones, and count 0 leaves the row empty.
        for (index in 0 until count) {
            val rectangle = app.compose.graphics.G_2.a
            // Each dot kind opens its own group key, so a dot that changes kind does not
            // reuse the other kind's slots.
            if (index < current) {
                composerImpl.Y(1039437118)
                D.r_2.a(
                    androidx.compose.foundation.a_2.b(
                        p2.x_2.l(androidx.compose.foundation.layout.c_2.n(base, dotSize), L.f_2.a),
                        AppColors.accent.a, rectangle
                    ), composerImpl, 0
                )
                composerImpl.p(false)
            } else if (index == current) {
                composerImpl.Y(1039441879)
                val currentDot = androidx.compose.foundation.layout.c_2.n(base, 10f)
                val circle = L.f_2.a
                D.r_2.a(
                    p2.x_2.g(
                        androidx.compose.foundation.a_2.b(p2.x_2.l(currentDot, circle), t0.q_2.h, rectangle), 2f,
                        AppColors.accent.a, circle
                    ), composerImpl, 0
                )
                composerImpl.p(false)
            } else {
                composerImpl.Y(1039449938)
                D.r_2.a(
                    androidx.compose.foundation.a_2.b(
                        p2.x_2.l(androidx.compose.foundation.layout.c_2.n(base, 6f), L.f_2.a),
                        t0.q_2.b(0.3f, AppColors.textSecondary.a), rectangle
                    ), composerImpl, 0
                )
                composerImpl.p(false)
            }
        }
        composerImpl.p(false)
        composerImpl.p(true)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        // The same restart hook as in featureCard, re-passing count and current.
        scope.d = { c, _ -> pageIndicator(count, current, c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * Draws the welcome page: an outer column holding a centred header of emoji, title and subtitle,
 * then the three feature cards in a fixed order.
 */
fun welcomeStep(composer: a0.m_2, changed: Int) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(-718311981)
    // With no parameters, only the force bit can prevent skipping, and changed 0 means
    // nothing forces recomposition.
    if (changed == 0 && composerImpl.B()) {
        composerImpl.R()
    } else {
        val base = m0.o_2.a
        val fullWidth = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
        val columnPolicy = D.z_2.a(D.k.g(16f), m0.c_2.v, composerImpl, 6)
        val columnKey = composerImpl.P
        val columnLocals: m0_2 = composerImpl.m()
        val columnMaterialized = m0.a_2.d(composerImpl, fullWidth)
        val nodeFactory = L0.j.b
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        val setMeasurePolicy = L0.j.f
        b1_2.a(setMeasurePolicy, composerImpl, columnPolicy)
        val setLocals = L0.j.e
        b1_2.a(setLocals, composerImpl, columnLocals)
        val setCompositeKey = L0.j.g
        if (composerImpl.O || composerImpl.L() != columnKey) {
            td.n_2.q(columnKey, composerImpl, columnKey, setCompositeKey)
        }
        val setModifier = L0.j.d
        b1_2.a(setModifier, composerImpl, columnMaterialized)
        val headerModifier = androidx.compose.foundation.layout.c_2.e(base, 1.0f)
        val centerHorizontally = m0.c_2.w
        val headerPolicy = D.z_2.a(D.k.g(8f), centerHorizontally, composerImpl, 54)
        val headerKey = composerImpl.P
        val headerLocals: m0_2 = composerImpl.m()
        val headerMaterialized = m0.a_2.d(composerImpl, headerModifier)
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        b1_2.a(setMeasurePolicy, composerImpl, headerPolicy)
        b1_2.a(setLocals, composerImpl, headerLocals)
        if (composerImpl.O || composerImpl.L() != headerKey) {
            td.n_2.q(headerKey, composerImpl, headerKey, setCompositeKey)
        }
        b1_2.a(setModifier, composerImpl, headerMaterialized)
        // emojiSize and centered feed only the emoji text; the subtitle below builds its own
        // h1.k(3).
        val emojiSize = O_2.g0(52)
        val centered = h1.k(3)
        // Three features are built with strings resolved during composition and rendered
        // in array order.
        val features = arrayOfNulls<Triple<String, String, String>>(3)
        X.g2_2.b(
            "\ud83c\udf19", null, 0L, emojiSize, null, null, null, 0L, null, centered, 0L, 0, false, 0, 0, null, null, composerImpl,
            3078, 0, 130550
        )
        // stepTitle receives changed 0, so it checks its own text through g.
        stepTitle(D0.d_2.b0(composerImpl, 2131886837), composerImpl, 0)
        X.g2_2.b(
            D0.d_2.b0(composerImpl, 2131886836), null, AppColors.textSecondary.a, O_2.g0(14), null, null, null, 0L, null, h1.k(3),
            O_2.g0(21), 0, false, 0, 0, null, null, composerImpl, 3072, 6, 129522
        )
        // This p(true) closes the header, so the D.c_2.d call and the cards that follow are
        // children of the outer column.
        composerImpl.p(true)
        D.c_2.d(composerImpl, androidx.compose.foundation.layout.c_2.f(base, 4f))
        // Each Triple holds an emoji and two strings read by resource id through D0.d_2.b0. The
        // second string goes to featureCard as the title and the third as the description.
        features[0] = Triple("\u270d\ufe0f", D0.d_2.b0(composerImpl, 2131886850), D0.d_2.b0(composerImpl, 2131886849))
        features[1] = Triple("\ud83d\udd2e", D0.d_2.b0(composerImpl, 2131886852), D0.d_2.b0(composerImpl, 2131886851))
        features[2] = Triple("\ud83d\udcd6", D0.d_2.b0(composerImpl, 2131886854), D0.d_2.b0(composerImpl, 2131886853))
        // All three slots are filled before this point, so no null reaches the cast in the loop.
        val items = oa.p_2.d0(features)
        // Opens a group around the loop, closed by the p(false) after it; the final p(true) then
        // closes the outer column.
        composerImpl.Y(1321079770)
        items.forEachIndexed { _, item ->
            val feature = item as Triple<*, *, *>
            // Each card receives changed 0, so it compares its own strings.
            featureCard(feature.first as String, feature.second as String, feature.third as String, composerImpl, 0)
        }
        composerImpl.p(false)
        composerImpl.p(true)
    }
    val scope = composerImpl.t()
    if (scope != null) {
        scope.d = { c, _ -> welcomeStep(c, updateChangedFlags(changed or 1)) }
    }
}

/**
 * Draws a full-width, centred heading in the display font at 26 in textPrimary. text has its
 * three-bit group in bits 1 to 3.
 */
fun stepTitle(text: String, composer: a0.m_2, changed: Int) {
    val composerImpl = composer as a0.q_2
    composerImpl.a0(1546463551)
    // When the caller's group is 0, it is filled from composerImpl.g(text) as 4 or 2. Example:
    // changed 0 with g false gives dirty 2, which passes the test below.
    val dirty = if ((changed and 0xe) == 0) (if (composerImpl.g(text)) 4 else 2) or changed else changed
    // Mask 0xb with result 2 means the force bit is clear and the text group's low bit is
    // set while its top bit is clear, i.e. unchanged or static.
    if ((dirty and 0xb) == 2 && composerImpl.B()) {
        composerImpl.R()
    } else {
        val titleColor = AppColors.textPrimary.a
        val titleSize = O_2.g0(26)
        val titleWeight = a1.z_2.r
        val displayFont = AppFonts.display
        // text's group is passed through, and 0x30c30 marks the modifier, font size and
        // font weight arguments as static.
        X.g2_2.b(
            text, androidx.compose.foundation.layout.c_2.e(m0.o_2.a, 1.0f), titleColor, titleSize, null, titleWeight, displayFont, 0L, null,
            h1.k(3), 0L, 0, false, 0, 0, null, null, composerImpl, (dirty and 0xe) or 0x30c30, 0, 130448
        )
    }
    val scope = composerImpl.t()
    if (scope != null) {
        // The same restart hook as in featureCard, re-passing text.
        scope.d = { c, _ -> stepTitle(text, c, updateChangedFlags(changed or 1)) }
    }
}



/** The languages offered on the first step, each with its flag. */
private val onboardingLanguages = listOf(
    "de" to "\uD83C\uDDE9\uD83C\uDDEA", "en" to "\uD83C\uDDEC\uD83C\uDDE7", "fr" to "\uD83C\uDDEB\uD83C\uDDF7",
    "es" to "\uD83C\uDDEA\uD83C\uDDF8", "ru" to "\uD83C\uDDF7\uD83C\uDDFA", "cs" to "\uD83C\uDDE8\uD83C\uDDFF",
)

/**
 * Onboarding (route "onboarding"), as the lowered onboardingScreen of ColorUtils drew it: the steps
 * in the app's current language, the recovery code dialog once the profile is saved, and the
 * navigator (home) once the code is acknowledged (completed). onFinished leads to sign-in.
 */
@Composable
fun OnboardingScreen(navigator: () -> Unit, onFinished: () -> Unit, viewModel: OnboardingViewModel) = AppLocale.Localized {
    // Each new state from the flow recomposes the screen, and the effects below read its flags.
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    // NavigateWhenFinished: once completed, go on.
    LaunchedEffect(state.completed) { if (state.completed) navigator() }
    // SystemPromptEffect: a language change asks for a restart; the activity is recreated once.
    var restarted by rememberSaveable { mutableStateOf(false) }
    // Keyed on restartApp, the effect reruns only when that flag changes, not on every new state.
    LaunchedEffect(state.restartApp) {
        if (state.restartApp && !restarted) {
            // restarted is saved through rememberSaveable and set before recreate. After the
            // activity comes back it is restored as true, so a restartApp that is still true does
            // not recreate the activity again.
            restarted = true
            (context as? Activity)?.recreate()
        }
    }
    // The dialog shows the generated recovery code; dismissing it completes onboarding (kind 0).
    state.generatedUniqueString?.let { messageDialog(it, OnboardingAction(viewModel, 0)) }
    // The background always comes from the dark scheme, whatever the system setting.
    Box(Modifier.fillMaxSize().background(GalverenColorSchemes.darkColors().background)) {
        // The order of OnboardingStep.entries is the page order the indicator counts.
        OnboardingContent(OnboardingStep.entries, viewModel, onFinished, state)
    }
}

/** The page content: the indicator, the current step and its button, and the step's error. */
@Composable
private fun OnboardingContent(
    pages: List<OnboardingStep>,
    viewModel: OnboardingViewModel,
    onFinished: () -> Unit,
    state: OnboardingState,
) {
    // currentComposer is captured here so the composer-driven functions can be called from this
    // composable with changed 0, leaving each to compare its own arguments.
    val composer = currentComposer
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(20.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // indexOf gives the current step's position in pages. Since pages holds all entries, it is
        // never -1 here.
        pageIndicator(pages.size, pages.indexOf(state.currentStep), composer, 0)
        when (state.currentStep) {
            OnboardingStep.WELCOME -> {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // The current language's flag is drawn at full opacity and the others at 0.35.
                    onboardingLanguages.forEach { (code, flag) ->
                        val selected = code == state.currentLanguage
                        Text(
                            flag,
                            fontSize = 28.sp,
                            color = Color.White.copy(alpha = if (selected) 1f else 0.35f),
                            modifier = Modifier.clickable {
                                // The change runs in viewModelScope, so it carries on even if this
                                // page leaves composition, for example when the activity is
                                // recreated.
                                viewModel.viewModelScope.launch { changeLanguage(viewModel, code) }
                            },
                        )
                    }
                }
                welcomeStep(composer, 0)
                // Kind 2 is the same action the LEGAL step's continue button uses.
                Button(onClick = OnboardingAction(viewModel, 2), modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.language_continue))
                }
                // onFinished is called straight from the first page, without passing through the
                // other steps.
                TextButton(onClick = onFinished) { Text(stringResource(R.string.onboarding_have_account)) }
            }
            OnboardingStep.LEGAL -> consentStep(
                name = state.profile.firstName,
                accepted = state.profile.privacyAccepted && state.profile.termsAccepted,
                onNameChange = { name -> viewModel.stateFlow.update { it.copy(profile = it.profile.copy(firstName = name)) } },
                onContinue = OnboardingAction(viewModel, 2),
                onAcceptedChange = { accepted ->
                    viewModel.stateFlow.update {
                        it.copy(profile = it.profile.copy(privacyAccepted = accepted, termsAccepted = accepted))
                    }
                },
            )
            OnboardingStep.CONSENT -> {
                stepTitle(stringResource(R.string.onboarding_consent_title), composer, 0)
                // Each of these consent flags is written on its own, unlike the paired privacy and
                // terms flags on the legal page.
                ConsentRow(stringResource(R.string.onboarding_consent_analytics), state.profile.analyticsAccepted) { accepted ->
                    viewModel.stateFlow.update { it.copy(profile = it.profile.copy(analyticsAccepted = accepted)) }
                }
                ConsentRow(stringResource(R.string.onboarding_consent_marketing), state.profile.marketingEmailAccepted) { accepted ->
                    viewModel.stateFlow.update { it.copy(profile = it.profile.copy(marketingEmailAccepted = accepted)) }
                }
                // While isLoading is set, a spinner replaces the finish button, so it cannot be
                // pressed again before loading ends.
                if (state.isLoading) {
                    CircularProgressIndicator(color = AppColors.accent)
                } else {
                    Button(onClick = OnboardingAction(viewModel, 1), modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.onboarding_finish))
                    }
                }
            }
        }
        // Any error is shown under whichever step is current, in a fixed red rather than a theme
        // colour.
        state.error?.let { Text(it, color = Color(0xFFFF6B6B), fontSize = 13.sp, textAlign = TextAlign.Center) }
    }
}

/** One consent toggle: a checkbox and its text, the whole row clickable. */
@Composable
private fun ConsentRow(text: String, checked: Boolean, onCheckedChange: (Boolean) -> Unit) {
    // The row and the checkbox both report the new value: the row by negating checked, the
    // checkbox by passing its own.
    Row(
        Modifier.fillMaxWidth().clickable { onCheckedChange(!checked) },
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Checkbox(checked, onCheckedChange, colors = CheckboxDefaults.colors(checkedColor = AppColors.accent))
        // weight(1f) lets long consent text wrap within the width left after the checkbox.
        Text(text, color = AppColors.textSecondary, fontSize = 13.sp, modifier = Modifier.weight(1f))
    }
}

/**
 * The recovery code dialog (messageDialog of ColorUtils): the code, a copy button (copied stays
 * true once pressed) and the button that goes on through [onDismiss].
 */
@Composable
fun messageDialog(message: String, onDismiss: OnboardingAction) {
    // The context is needed for the clipboard service when the code is copied.
    val context = LocalContext.current
    // copied lasts only while this dialog stays in composition; it starts false again if the
    // dialog is shown anew.
    var copied by remember { mutableStateOf(false) }
    // An empty onDismissRequest keeps the dialog open on back presses and outside taps, so the
    // confirm button is the only way on.
    AlertDialog(
        onDismissRequest = {},
        title = { Text(stringResource(R.string.onboarding_code_title)) },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Text(stringResource(R.string.onboarding_code_body))
                Text(message, fontSize = 26.sp, fontWeight = FontWeight.Bold, modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.Center)
                // The clip label "recovery" describes the clip and is not part of the copied text.
                TextButton(onClick = {
                    val clipboard = context.getSystemService(ClipboardManager::class.java)
                    clipboard?.setPrimaryClip(ClipData.newPlainText("recovery", message))
                    copied = true
                }) {
                    // The button label switches once copied is true and keeps the copied wording
                    // from then on.
                    Text(stringResource(if (copied) R.string.onboarding_code_copied else R.string.onboarding_code_copy))
                }
            }
        },
        confirmButton = { Button(onClick = onDismiss) { Text(stringResource(R.string.language_continue)) } },
    )
}

/**
 * The legal step (consentStep of ColorUtils): the first name, the continue button, and the consent
 * card whose privacy and terms links open their texts in a dialog; the card toggles [accepted].
 */
@Composable
fun consentStep(
    name: String,
    accepted: Boolean,
    onNameChange: (String) -> Unit,
    onContinue: () -> Unit,
    onAcceptedChange: (Boolean) -> Unit,
) {
    // A non-null dialogContent shows the text dialog; both ways of closing it set dialogContent
    // back to null.
    var dialogContent by remember { mutableStateOf<String?>(null) }
    var dialogTitle by remember { mutableStateOf("") }
    // Both texts are read here during composition because the ClickableText callback below is not
    // composable and cannot call stringResource.
    val privacyContent = stringResource(2131886565)
    val termsContent = stringResource(2131886566)
    dialogContent?.let { text ->
        AlertDialog(
            onDismissRequest = { dialogContent = null },
            title = { Text(dialogTitle) },
            text = { Text(text) },
            confirmButton = { TextButton(onClick = { dialogContent = null }) { Text("OK") } },
        )
    }
    val title = AppColors.textPrimary
    val body = AppColors.textSecondary
    val accent = AppColors.accent
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(20.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Text("\u2728", fontSize = 52.sp, textAlign = TextAlign.Center)
        Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(2131886835), color = title, fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.display, textAlign = TextAlign.Center, lineHeight = 36.sp)
            Text(stringResource(2131886843), color = body, fontSize = 15.sp, textAlign = TextAlign.Center)
        }
        // The field shows name from state and sends every edit out through onNameChange, so its
        // text follows the caller's state rather than anything kept here.
        OutlinedTextField(
            value = name,
            onValueChange = onNameChange,
            modifier = Modifier.fillMaxWidth(),
            label = { Text(stringResource(R.string.auth_first_name_label)) },
            singleLine = true,
            shape = RoundedCornerShape(16.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = title, unfocusedTextColor = title, focusedContainerColor = AppColors.surface,
                unfocusedContainerColor = AppColors.surface, cursorColor = accent, focusedBorderColor = accent,
                unfocusedBorderColor = AppColors.outline, focusedLabelColor = accent, unfocusedLabelColor = body,
            ),
        )
        Button(onClick = onContinue) { Text(stringResource(R.string.language_continue)) }
        // The link labels also serve as the dialog titles.
        val privacyLink = stringResource(2131886830)
        val termsLink = stringResource(2131886832)
        // Each link's annotation is pushed before its styled text and popped after it, so the
        // "privacy" and "terms" tags cover exactly the link words.
        val consentText = buildAnnotatedString {
            append(stringResource(2131886829) + " ")
            pushStringAnnotation("privacy", "privacy")
            withStyle(SpanStyle(color = accent, textDecoration = TextDecoration.Underline)) { append(privacyLink) }
            pop()
            append(" " + stringResource(2131886828) + " ")
            pushStringAnnotation("terms", "terms")
            withStyle(SpanStyle(color = accent, textDecoration = TextDecoration.Underline)) { append(termsLink) }
            pop()
            append(" " + stringResource(2131886831))
        }
        // Taps on the card's padding or empty space toggle acceptance through the row's clickable.
        Row(
            Modifier.fillMaxWidth().background(AppColors.cardBackground, RoundedCornerShape(16.dp))
                .clickable { onAcceptedChange(!accepted) }.padding(14.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // The checkbox passes its new value straight to onAcceptedChange.
            Checkbox(accepted, onAcceptedChange, colors = CheckboxDefaults.colors(checkedColor = accent, uncheckedColor = body.copy(alpha = 0.5f), checkmarkColor = title))
            // A tap on a link opens its text; a tap elsewhere in the text toggles the consent.
            ClickableText(consentText, Modifier.weight(1f).padding(top = 12.dp), TextStyle(color = body, fontSize = 13.sp, lineHeight = 19.sp)) { offset ->
                val link = consentText.getStringAnnotations(offset, offset).firstOrNull()?.tag
                when (link) {
                    "privacy" -> { dialogTitle = privacyLink; dialogContent = privacyContent }
                    "terms" -> { dialogTitle = termsLink; dialogContent = termsContent }
                    else -> onAcceptedChange(!accepted)
                }
            }
        }
    }
}
