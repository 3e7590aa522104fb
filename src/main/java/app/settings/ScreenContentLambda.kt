/*
 * Emits one of three layouts from a single three-argument composable lambda: mode 0 the profile
 * layout, mode 1 a two-item dropdown and mode 2 the verification layout. The private primary
 * constructor keeps six untyped slots, and their names do not match what each secondary
 * constructor stores in them. invoke therefore casts each slot back to the type its mode's
 * constructor put there, so reordering a constructor's arguments means changing the matching
 * casts. Only the three secondary constructors can create an instance, so mode is 0, 1 or 2, and
 * the else branch serves mode 2.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.settings

import D.C_2
import D.y0_2
import R.R2_2
import R.S2_2
import R.T2_2
import R.d0_2
import W0.O_2
import X.g2_2
import X.l0_2
import X.t1_2
import a0.b0_2
import a0.b1_2
import p2.x_2
import android.content.Context
import app.components.cards.CardViews
import app.components.header.HeaderViews
import app.notifications.inbox.ComposeContentLambda
import app.components.labels.LabelTextLambda
import app.components.messages.MessageContentLambda
import app.components.scroll.ScrollViews
import app.preferences.SettingsStore
import app.settings.menu.MenuItemClick
import app.settings.options.OptionViews
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel
import ui.theme.AppFonts as Fonts
import ui.theme.GalverenPalette as Palette
import ui.theme.AppColors as ThemeColors
import app.verification.VerificationUiState
import app.verification.input.CodeInputState
import app.verification.views.VerificationViews
import com.galveren.app.core.data.model.SubscriptionInfo
import kotlinx.coroutines.CoroutineScope
import app.compose.graphics.G_2
import app.compose.graphics.M_2
import x.E0_2
import a0.*
import D.*
import t0.*
import R.*

class ScreenContentLambda private constructor(
    @JvmField val mode: Int,
    @JvmField val stateHolder: Any?,
    @JvmField val payload: Any?,
    @JvmField val extra: Any?,
    @JvmField val context: Any?,
    @JvmField val onAction: Any?,
    @JvmField val uiState: Any?,
) : (Any?, Any?, Any?) -> Any? {

    // Profile screen content
    constructor(
        scrollState: E0_2,
        colors: ThemeColors,
        subscriptionViewModel: SubscriptionViewModel?,
        onSubscriptionClick: () -> Unit,
        viewModel: ProfileViewModel,
        profileState: b0_2,
    ) : this(0, scrollState, colors, profileState, subscriptionViewModel, onSubscriptionClick, viewModel)

    // Dropdown menu with two options
    constructor(
        firstOption: String,
        scope: CoroutineScope,
        menuState: b0_2,
        context: Context,
        settingsStore: SettingsStore,
        secondOption: String,
    ) : this(1, firstOption, scope, menuState, context, settingsStore, secondOption)

    // Verification screen content
    constructor(
        state: VerificationUiState,
        onBack: () -> Unit,
        onResend: () -> Unit,
        onSubmit: () -> Unit,
        codeInput: CodeInputState,
        focusRequester: r0.r_2,
    ) : this(2, state, onResend, focusRequester, onSubmit, onBack, codeInput)

    // p1 is read only in mode 2, as the column scope. p2 is always the composer and p3 the changed
    // bit mask. Every path returns Unit, either early from the skip check or after emitting its
    // content.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        // Every modifier chain in all three modes starts from this same base value.
        val baseModifier = m0.o_2.a
        when (mode) {
            0 -> {
                val composer = p2 as a0.m_2
                val changed = (p3 as Number).toInt()
                // Skip when the inputs are unchanged
                if (changed and 0x51 == 16) {
                    // The mask keeps bits 0x01, 0x10 and 0x40. Changed 0x10 masks to 16 and
                    // reaches this check, while 0x11 masks to 17 and always renders. Even at 16,
                    // the method returns early only when B() is true, calling R() first.
                    val skipComposer = composer as a0.q_2
                    if (skipComposer.B()) {
                        skipComposer.R()
                        return Unit
                    }
                }
                // The root box is the first of seven layout nodes in this mode. Each node repeats
                // the same steps: build a policy, read P and m(), call c0(), then call
                // l(nodeFactory) when O is true or m0() otherwise, and finally apply the values
                // through the L0.j setters.
                val rootModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                val topStart = m0.c_2.e
                val rootPolicy = D.r_2.d(topStart, false)
                val composerImpl = composer as a0.q_2
                // The key hash and locals are captured before c0(). td.n_2.q runs only when O is
                // true or L() differs from the captured hash.
                val rootKeyHash = composerImpl.P
                val rootLocals = composerImpl.m()
                val rootMaterialized = m0.a_2.d(composer, rootModifier)
                val nodeFactory = L0.j.b
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                // The setters are applied in the same order for every node: measure policy,
                // locals, key hash, then the materialized modifier.
                val setMeasurePolicy = L0.j.f
                b1_2.a(setMeasurePolicy, composer, rootPolicy)
                val setLocals = L0.j.e
                b1_2.a(setLocals, composer, rootLocals)
                val setKeyHash = L0.j.g
                if (composerImpl.O || composerImpl.L() != rootKeyHash) {
                    td.n_2.q(rootKeyHash, composerImpl, rootKeyHash, setKeyHash)
                }
                val setModifier = L0.j.d
                b1_2.a(setModifier, composer, rootMaterialized)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val scrollModifier = androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f)
                val scrollState = stateHolder as E0_2
                // The same scrollState goes to ScrollViews.scrollIndicator at the end, so the
                // column modifier and the indicator share one state object.
                val scrolledModifier = ob.g_2.o0(scrollModifier, scrollState)
                // spacing (16) is reused in the column modifier, the row arrangement, the button
                // row modifier and the scroll indicator's modifier. Changing it changes all four.
                val spacing = 16f
                val columnModifier = androidx.compose.foundation.layout.a_2.p(
                    D.c_2.o(D.c_2.i(androidx.compose.foundation.layout.a_2.n(scrolledModifier, spacing, 0.0f, 2))),
                    0.0f, spacing, 0.0f, 118f, 5
                )
                // Column children are spaced with D.k.g(13f) and aligned with m0.c_2.v. The row
                // later uses D.k.g(spacing) and the text column D.k.g(2f).
                val columnArrangement = D.k.g(13f)
                val centerHorizontally = m0.c_2.v
                val columnPolicy = D.z_2.a(columnArrangement, centerHorizontally, composer, 6)
                val columnKeyHash = composerImpl.P
                val columnLocals = composerImpl.m()
                val columnMaterialized = m0.a_2.d(composer, columnModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(setMeasurePolicy, composer, columnPolicy)
                b1_2.a(setLocals, composer, columnLocals)
                if (composerImpl.O || composerImpl.L() != columnKeyHash) {
                    td.n_2.q(columnKeyHash, composerImpl, columnKeyHash, setKeyHash)
                }
                b1_2.a(setModifier, composer, columnMaterialized)
                // The header is the column's first child, and both of its texts are string
                // resources read through D0.d_2.b0.
                HeaderViews.screenHeader(D0.d_2.b0(composer, 2131887029), D0.d_2.b0(composer, 2131887077), null, 0.0f, composer, 0, 12)
                val cardModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                val cardPadding = 20f
                // cardPadding (20) is used twice: in the L.f_2.a shape given to x_2.l and in the
                // wrapper around the card background colour.
                val clippedCard = x_2.l(cardModifier, L.f_2.a(cardPadding))
                // payload holds the ThemeColors from the first constructor. Its cardBackground
                // feeds the card and its textPrimary feeds the greeting.
                val colors = payload as ThemeColors
                val cardBoxModifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.a(clippedCard, colors.cardBackground.a), cardPadding
                )
                val cardPolicy = D.r_2.d(topStart, false)
                val cardKeyHash = composerImpl.P
                val cardLocals = composerImpl.m()
                val cardMaterialized = m0.a_2.d(composer, cardBoxModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(setMeasurePolicy, composer, cardPolicy)
                b1_2.a(setLocals, composer, cardLocals)
                if (composerImpl.O || composerImpl.L() != cardKeyHash) {
                    td.n_2.q(cardKeyHash, composerImpl, cardKeyHash, setKeyHash)
                }
                b1_2.a(setModifier, composer, cardMaterialized)
                val centerVertically = m0.c_2.t
                val rowPolicy = y0_2.a(D.k.g(spacing), centerVertically, composer, 54)
                val rowKeyHash = composerImpl.P
                val rowLocals = composerImpl.m()
                val rowMaterialized = m0.a_2.d(composer, baseModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(setMeasurePolicy, composer, rowPolicy)
                b1_2.a(setLocals, composer, rowLocals)
                if (composerImpl.O || composerImpl.L() != rowKeyHash) {
                    td.n_2.q(rowKeyHash, composerImpl, rowKeyHash, setKeyHash)
                }
                b1_2.a(setModifier, composer, rowMaterialized)
                // The avatar chain takes a 64f size argument and the L.f_2.a shape. Its background
                // is t0.q_2.b(0.2f, accent), and the same accent tints the fallback icon.
                val avatarModifier = x_2.l(androidx.compose.foundation.layout.c_2.n(baseModifier, 64f), L.f_2.a)
                val accent = Palette.accent.a
                val avatarBackground = androidx.compose.foundation.a_2.b(avatarModifier, t0.q_2.b(0.2f, accent), G_2.a)
                val avatarPolicy = D.r_2.d(m0.c_2.n, false)
                val avatarKeyHash = composerImpl.P
                val avatarLocals = composerImpl.m()
                val avatarMaterialized = m0.a_2.d(composer, avatarBackground)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(setMeasurePolicy, composer, avatarPolicy)
                b1_2.a(setLocals, composer, avatarLocals)
                if (composerImpl.O || composerImpl.L() != avatarKeyHash) {
                    td.n_2.q(avatarKeyHash, composerImpl, avatarKeyHash, setKeyHash)
                }
                b1_2.a(setModifier, composer, avatarMaterialized)
                // extra holds the b0_2 profile state, and its value is cast to ProfileUiState at
                // each read below.
                val profileState = extra as b0_2
                // Avatar shows the initials, or the person icon when there are none
                if ((profileState.value as ProfileUiState).initials.length > 0) {
                    // Initials of length 0 take the icon branch. Each branch is bracketed by Y
                    // with its own literal key and a closing p(false). The same pairing surrounds
                    // every conditional in this method.
                    composerImpl.Y(755251963)
                    g2_2.b(
                        (profileState.value as ProfileUiState).initials, null, 0L, O_2.g0(32), null, null, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, null, composer, 3072, 0, 131062
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.Y(755374661)
                    // The icon is built only while the static Ac.m_2.l is null. The vector is
                    // assembled from the path commands below and stored back, so later calls reuse
                    // that instance.
                    var personIcon = Ac.m_2.l
                    if (personIcon == null) {
                        val iconBuilder = z0.e_2("Filled.Person", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val fillType = z0.G_2.a
                        val black = t0.q_2.b
                        val fill = M_2(black)
                        val path = Q3.e_2(5, 0.toByte())
                        path.k(12.0f, 12.0f)
                        path.f(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
                        path.n(-1.79f, -4.0f, -4.0f, -4.0f)
                        path.n(-4.0f, 1.79f, -4.0f, 4.0f)
                        path.n(1.79f, 4.0f, 4.0f, 4.0f)
                        path.d()
                        path.k(12.0f, 14.0f)
                        path.f(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
                        path.p(2.0f)
                        path.h(16.0f)
                        path.p(-2.0f)
                        path.f(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
                        path.d()
                        z0.e_2.a(iconBuilder, path.b, fill)
                        personIcon = iconBuilder.b()
                        Ac.m_2.l = personIcon
                    }
                    // The icon gets a 32f size argument, half the avatar's 64f, plus the accent
                    // tint and a content description from resources.
                    l0_2.b(
                        personIcon, D0.d_2.b0(composer, 2131886264), androidx.compose.foundation.layout.c_2.n(baseModifier, 32f), accent, composer,
                        384, 0
                    )
                    composerImpl.p(false)
                }
                // This p(true) is the first of seven, matching the seven c0() node starts: one
                // here, three through D0.a_2.w, and one each after the button row, the scroll
                // column and the root box. Adding or removing a node means keeping these counts
                // equal.
                composerImpl.p(true)
                val textColumnPolicy = D.z_2.a(D.k.g(2f), centerHorizontally, composer, 6)
                val textColumnKeyHash = composerImpl.P
                val textColumnLocals = composerImpl.m()
                val textColumnMaterialized = m0.a_2.d(composer, baseModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(setMeasurePolicy, composer, textColumnPolicy)
                b1_2.a(setLocals, composer, textColumnLocals)
                if (composerImpl.O || composerImpl.L() != textColumnKeyHash) {
                    td.n_2.q(textColumnKeyHash, composerImpl, textColumnKeyHash, setKeyHash)
                }
                b1_2.a(setModifier, composer, textColumnMaterialized)
                val greeting: String
                // A name of length 0 uses the plain greeting resource. Otherwise the name becomes
                // the single format argument of a different resource.
                if ((profileState.value as ProfileUiState).name.length > 0) {
                    composerImpl.Y(578569555)
                    greeting = D0.d_2.a0(2131886454, arrayOf<Any?>((profileState.value as ProfileUiState).name), composer)
                } else {
                    composerImpl.Y(578571741)
                    greeting = D0.d_2.b0(composer, 2131886456)
                }
                composerImpl.p(false)
                // The greeting uses size 20, the heading font family, weight a1.z_2.r and the
                // textPrimary colour.
                val fontWeight = a1.z_2.r
                val fontFamily = Fonts.heading
                val greetingSize = O_2.g0(20)
                g2_2.b(
                    greeting, null, colors.textPrimary.a, greetingSize, null, fontWeight, fontFamily, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680,
                    0, 130962
                )
                // The three true values here close the text column, the row and the card. As a
                // result, profileSection and everything after it are children of the scroll
                // column.
                D0.a_2.w(composerImpl, true, true, true)
                ProfileViews.profileSection(composer, 0)
                composerImpl.Y(1186783470)
                // context holds the nullable SubscriptionViewModel. When it is null the card is
                // skipped, but the Y/p(false) group around it is still entered and left.
                val subscriptionViewModel = context as SubscriptionViewModel?
                if (subscriptionViewModel != null) {
                    // Fa.a_2.p reads the view model's uiState through the composer. Only its
                    // subscriptionInfo reaches the card, together with onAction, the
                    // onSubscriptionClick from the constructor.
                    val subscriptionInfo = (Fa.a_2.p(subscriptionViewModel.uiState, composer).value as SubscriptionUiState).subscriptionInfo
                    val stableFlags = 0 // SubscriptionInfo.$stable, a field the Compose compiler adds that Kotlin source can't name
                    PurchaseViews.subscriptionCard(subscriptionInfo, false, null, null, null, null, onAction as () -> Unit, composer, stableFlags)
                }
                composerImpl.p(false)
                val state = profileState.value as ProfileUiState
                val viewModel = uiState as ProfileViewModel
                // uiState holds the ProfileViewModel. The same instance goes to profileOptions and
                // to both ProfileClickAction objects below.
                OptionViews.profileOptions(state, viewModel, composer, 64)
                // Fixed gaps of 24f before the button row and 32f after it.
                D.c_2.d(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 24f))
                val buttonRowModifier = androidx.compose.foundation.layout.a_2.n(
                    androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f), spacing, 0.0f, 2
                )
                val buttonRowPolicy = y0_2.a(D.k.f, m0.c_2.s, composer, 6)
                val buttonRowKeyHash = composerImpl.P
                val buttonRowLocals = composerImpl.m()
                val buttonRowMaterialized = m0.a_2.d(composer, buttonRowModifier)
                composerImpl.c0()
                if (composerImpl.O) {
                    composerImpl.l(nodeFactory)
                } else {
                    composerImpl.m0()
                }
                b1_2.a(setMeasurePolicy, composer, buttonRowPolicy)
                b1_2.a(setLocals, composer, buttonRowLocals)
                if (composerImpl.O || composerImpl.L() != buttonRowKeyHash) {
                    td.n_2.q(buttonRowKeyHash, composerImpl, buttonRowKeyHash, setKeyHash)
                }
                b1_2.a(setModifier, composer, buttonRowMaterialized)
                // The two buttons differ only in the int given to ProfileClickAction (2 or 3) and
                // in their content from ProfileComposableSingletons.
                t1_2.k(ProfileClickAction(viewModel, 2), null, false, null, null, null, null, null, null, ProfileComposableSingletons.firstButtonContent, composer, 805306368, 510)
                t1_2.k(ProfileClickAction(viewModel, 3), null, false, null, null, null, null, null, null, ProfileComposableSingletons.secondButtonContent, composer, 805306368, 510)
                composerImpl.p(true)
                D.c_2.d(composer, androidx.compose.foundation.layout.c_2.f(baseModifier, 32f))
                composerImpl.p(true)
                // The indicator is emitted after the scroll column closes but inside the root box.
                // It is placed through boxScope.a with m0.c_2.r, and its modifier gets the 16
                // spacing and a 96f value.
                ScrollViews.scrollIndicator(
                    scrollState, null,
                    androidx.compose.foundation.layout.a_2.p(boxScope.a(baseModifier, m0.c_2.r), 0.0f, 0.0f, spacing, 96f, 3), composer, 0,
                    2
                )
                composerImpl.p(true)
                return Unit
            }
            1 -> {
                val composer = p2 as a0.m_2
                val changed = (p3 as Number).toInt()
                // Skip when the inputs are unchanged
                if (changed and 0x51 == 16) {
                    val skipComposer = composer as a0.q_2
                    if (skipComposer.B()) {
                        skipComposer.R()
                        return Unit
                    }
                }
                // Mode 1 ignores p1. stateHolder and uiState hold the two option strings, payload
                // the scope, extra the menu state, context the Android Context and onAction the
                // SettingsStore.
                val firstOption = stateHolder as String
                // Each label is wrapped by i0.c_2.e with its own literal key and a LabelTextLambda
                // built with the int 2 or 3.
                val firstLabel = i0.c_2.e(-1043075102, composer, LabelTextLambda(firstOption, 2))
                val menuState = extra as b0_2
                val scope = payload as CoroutineScope
                val appContext = context as Context
                val settingsStore = onAction as SettingsStore
                // Both items share scope, menuState, context and settingsStore. Only the last
                // MenuItemClick argument differs: 0 for the first option, 1 for the second.
                X.l_2.b(
                    firstLabel, MenuItemClick(scope, menuState, appContext, settingsStore, 0), null, null, null, false, null, null, null, composer,
                    6
                )
                val secondOption = uiState as String
                X.l_2.b(
                    i0.c_2.e(-568156597, composer, LabelTextLambda(secondOption, 3)), MenuItemClick(scope, menuState, appContext, settingsStore, 1), null,
                    null, null, false, null, null, null, composer, 6
                )
                return Unit
            }
            else -> {
                // Only this mode reads p1, as the column scope later handed to the animation call.
                val columnScope = p1 as C_2
                val composer = p2 as a0.m_2
                var changed = (p3 as Number).toInt()
                // When bits 0x06 are clear, they are filled from g(columnScope): 4 if it returns
                // true, 2 otherwise.
                if (changed and 6 == 0) {
                    changed = changed or if ((composer as a0.q_2).g(columnScope)) 4 else 2
                }
                // Skip when the inputs are unchanged
                if (changed and 0x13 == 18) {
                    // The mask keeps bits 0x01, 0x02 and 0x10, and 18 is 0x12. Starting from
                    // changed 0x10 with g false, the value becomes 0x12 and reaches this check.
                    // Starting from 0, it becomes 2 and always renders.
                    val skipComposer = composer as a0.q_2
                    if (skipComposer.B()) {
                        skipComposer.R()
                        return Unit
                    }
                }
                // The single slot is filled with state.destination before the subtitle resource is
                // formatted.
                val formatArgs = arrayOfNulls<Any>(1)
                val state = stateHolder as VerificationUiState
                // onAction holds onBack from the constructor, and it goes to the header together
                // with state.isVerified.
                VerificationViews.header(state.isVerified, onAction as () -> Unit, composer, 0)
                formatArgs[0] = state.destination
                val subtitle = D0.d_2.a0(2131887527, formatArgs, composer)
                // The literal "verification_subtitle" is attached at the innermost layer of the
                // subtitle's modifier chain.
                val subtitleModifier = androidx.compose.foundation.layout.a_2.p(
                    androidx.compose.foundation.layout.c_2.e(
                        androidx.compose.ui.platform.a_2.a(baseModifier, "verification_subtitle"), 1.0f
                    ), 0.0f, 4f, 0.0f, 20f, 5
                )
                val typographyLocal = T2_2.b
                val composerImpl = composer as a0.q_2
                // The subtitle's style and colour come from T2_2.b and d0_2.a, both read through
                // composerImpl.k, and h1.k(3) is passed among its text options.
                val textStyle = (composerImpl.k(typographyLocal) as S2_2).i
                R2_2.b(
                    subtitle, subtitleModifier, (composerImpl.k(d0_2.a) as R.b0_2).e(), 0L, null, null, null, 0L, null, h1.k(3), 0L, 0,
                    false, 0, 0, null, textStyle, composer, 48, 0, 65016
                )
                // uiState holds the CodeInputState and extra the focus requester. Both go, with
                // state, into a ComposeContentLambda built with 8, which forms the card's content.
                val codeInput = uiState as CodeInputState
                val focusRequester = extra as r0.r_2
                CardViews.contentCard(i0.c_2.e(1127489667, composer, ComposeContentLambda(state, codeInput, focusRequester, 8)), composer, 6)
                // The resend row appears only while state.isVerified is false, using payload as
                // onResend. The Y/p(false) group wraps the condition either way.
                composerImpl.Y(-733376138)
                val isVerified = state.isVerified
                val isLoading = state.isLoading
                if (!isVerified) {
                    val onResend = payload as () -> Unit
                    VerificationViews.resendRow(state.resendTimer, isLoading, onResend, composerImpl, 0)
                }
                composerImpl.p(false)
                // Visibility follows state.errorMessage != null. The flags keep the 0x0e bits,
                // including the 2 or 4 set above for columnScope, and add 0x180000.
                androidx.compose.animation.b_2.b(
                    columnScope, state.errorMessage != null, null, null, null, null,
                    i0.c_2.e(-1908337665, composerImpl, MessageContentLambda(state, 4)), composerImpl, (changed and 0xe) or 0x180000, 30
                )
                // context holds onSubmit, which the action buttons receive along with isLoading
                // and state.canSubmit.
                val onSubmit = context as () -> Unit
                VerificationViews.actionButtons(isLoading, state.canSubmit, onSubmit, composerImpl, 0)
                return Unit
            }
        }
    }
}
