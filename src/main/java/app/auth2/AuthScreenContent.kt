package app.auth2

import D.C_2
import D.u0_2
import D.y0_2
import D.z_2
import Da.p_2
import W0.O_2
import X.g2_2
import X.t1_2
import a0.b0_2
import a0.b1_2
import a0.q_2
import androidx.compose.foundation.layout.LayoutWeightElement
import authshared.StateSetter
import authshared.StatusContent
import authshared.SubmitAction
import components.ActionButtons
import components.TextInputs
import m0.o_2
import app.navigation.NavigationCallbacks
import p2.x_2
import app.compose.graphics.G_2
import td.n_2
import ui.theme.AppColors
import ui.theme.AppFonts

/**
 * Composable body for the auth screen: a centred column with logo, greeting, subtitle, then a card
 * that switches between the email step and the sign-up step on isSignUpState.
 */
class AuthScreenContent(
    val userNameState: b0_2,
    val isSignUpState: b0_2,
    val emailState: b0_2,
    val authStatusState: b0_2,
    val actions: DreamCountGlobalQuery,
    val onSubmit: NavigationCallbacks,
    val useEmailState: b0_2,
    val passwordState: b0_2,
    val confirmState: b0_2,
) : p_2 {

    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val composerRef = composer as a0.m_2
        val changedFlags = (changed as Number).toInt()
        // Skips the whole body only when no tracked input changed and the composer allows
        // skipping; otherwise everything below is re-emitted.
        if ((changedFlags and 0x51) == 16 && (composerRef as q_2).B()) {
            composerRef.R()
        } else {
            val baseModifier = o_2.a
            val scrollModifier = ob.g_2.o0(
                androidx.compose.foundation.layout.c_2.d(baseModifier, 1.0f),
                ob.g_2.g0(composerRef)
            )
            val outerGap = 28f
            val logoSize = 56f
            // outerGap and logoSize are reused below for the logo size and the footer spacer, so
            // changing one moves several places.
            val outerModifier = androidx.compose.foundation.layout.a_2.m(scrollModifier, outerGap, logoSize)
            val centerAlignment = m0.c_2.w
            // The flag 54 passed here and to the footer policy differs from the 6 used by the card
            // policies; keep each call's flags paired with its own arguments.
            val outerPolicy = z_2.a(D.k.g(0f), centerAlignment, composerRef, 54)
            val impl = composerRef as q_2
            val outerKeyHash = impl.P
            val outerLocals = impl.m()
            val outerMaterialized = m0.a_2.d(impl, outerModifier)
            // Outer column node
            val nodeFactory = L0.j.b
            // Each layout node follows the same order: start the node, create it on first
            // composition or reuse it, then set measure policy, locals, key hash and modifier.
            impl.c0()
            if (impl.O) {
                impl.l(nodeFactory)
            } else {
                impl.m0()
            }
            val setMeasurePolicy = L0.j.f
            b1_2.a(setMeasurePolicy, impl, outerPolicy)
            val setLocals = L0.j.e
            b1_2.a(setLocals, impl, outerLocals)
            val setKeyHash = L0.j.g
            // The key hash is written only on first insertion or when the stored value differs, so
            // an unchanged node is not rewritten.
            if (impl.O || impl.L() != outerKeyHash) {
                n_2.q(outerKeyHash, impl, outerKeyHash, setKeyHash)
            }
            val setModifier = L0.j.d
            b1_2.a(setModifier, impl, outerMaterialized)

            ob.f_2.f(
                da.i_2.H(2131165411, impl, 0), "Galveren",
                androidx.compose.foundation.layout.c_2.n(baseModifier, logoSize), null,
                null, 0.0f, null, impl, 440, 120
            )
            D.c_2.d(impl, androidx.compose.foundation.layout.c_2.f(baseModifier, 24f))

            val userName = userNameState.value as String?
            val headline: String
            // A null or blank user name falls back to the generic headline; a name like "  "
            // counts as blank.
            if (userName != null && !Ub.o_2.O0(userName)) {
                // The Y/p(false) pair brackets a group keyed by this number; both branches must
                // open and close the same number of groups or the composer's slot table goes out
                // of step.
                impl.Y(-1955311333)
                headline = D0.d_2.a0(2131886582, arrayOf<Any>(userNameState.value as String), impl)
                impl.p(false)
            } else {
                headline = D0.a_2.h(impl, -1955308633, 2131886581, impl, false)
            }
            val titleSize = O_2.g0(24)
            val bold = a1.z_2.r
            val headlineFamily = AppFonts.headlineFamily
            val textPrimary = AppColors.textPrimary
            g2_2.b(
                headline, null, textPrimary, titleSize, null, bold, headlineFamily, 0L, null, h1.k.a(), 0L, 0,
                false, 0, 0, null, null, impl, 199680, 0, 130450
            )

            val subtitleGap = 8f
            val subtitle = D0.a_2.m(baseModifier, subtitleGap, impl, 2131887570, impl)
            val subtitleSize = O_2.g0(15)
            g2_2.b(
                subtitle, null, AppColors.textSecondary, subtitleSize, null, null, null, 0L, null, h1.k.a(), 0L, 0,
                false, 0, 0, null, null, impl, 3072, 0, 130546
            )
            D.c_2.d(impl, androidx.compose.foundation.layout.c_2.f(baseModifier, 32f))

            // State holders are copied to locals once so every read below uses the same holder.
            val isSignUpState = this.isSignUpState
            val isSignUp = isSignUpState.value as Boolean
            val cardAlignment = m0.c_2.v
            val emptyValue = a0.l_2.a
            val columnScope = C_2.a
            val authStatusState = this.authStatusState
            val rectangleShape = G_2.a
            val actions = this.actions
            // The two branches open groups with different keys so the composer treats the sign-up
            // card and the email card as separate content.
            if (isSignUp) {
                impl.Y(-481167217)
                val cardModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                val cardPadding = 20f
                val cardModifierStyled = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.b(
                        x_2.l(cardModifier, L.f_2.a(cardPadding)), AppColors.cardBackground, rectangleShape
                    ), cardPadding
                )
                val cardPolicy = z_2.a(D.k.g(14f), cardAlignment, impl, 6)
                val cardKeyHash = impl.P
                val cardLocals = impl.m()
                val cardMaterialized = m0.a_2.d(impl, cardModifierStyled)
                impl.c0()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.m0()
                }
                b1_2.a(setMeasurePolicy, impl, cardPolicy)
                b1_2.a(setLocals, impl, cardLocals)
                if (impl.O || impl.L() != cardKeyHash) {
                    n_2.q(cardKeyHash, impl, cardKeyHash, setKeyHash)
                }
                b1_2.a(setModifier, impl, cardMaterialized)

                // Header row: icon button and title
                val rowAlignment = m0.c_2.t
                val headerModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                val headerPolicy = y0_2.a(D.k.a, rowAlignment, impl, 48)
                val headerKeyHash = impl.P
                val headerLocals = impl.m()
                val headerMaterialized = m0.a_2.d(impl, headerModifier)
                impl.c0()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.m0()
                }
                b1_2.a(setMeasurePolicy, impl, headerPolicy)
                b1_2.a(setLocals, impl, headerLocals)
                if (impl.O || impl.L() != headerKeyHash) {
                    n_2.q(headerKeyHash, impl, headerKeyHash, setKeyHash)
                }
                b1_2.a(setModifier, impl, headerMaterialized)
                // The header button uses StateAction with code 2 on isSignUpState; the email-step
                // footer uses code 1 on the same state.
                t1_2.g(
                    StateAction(actions, isSignUpState, 2),
                    androidx.compose.foundation.layout.c_2.n(baseModifier, 36f), false, null, null,
                    AuthLambdas.headerButtonContent, impl, 196656, 28
                )
                g2_2.b(
                    D0.d_2.b0(impl, 2131887061), null, textPrimary, O_2.g0(17), null, bold, headlineFamily, 0L,
                    null, null, 0L, 0, false, 0, 0, null, null, impl, 199680, 0, 130962
                )
                // Closes the header row node; the card node stays open for the tabs, inputs and
                // button.
                impl.p(true)

                // Tab row choosing between the two sign-up inputs
                val tabsModifier = androidx.compose.foundation.a_2.b(
                    x_2.l(androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f), L.f_2.a(12f)),
                    G_2.d(4279112005L), rectangleShape
                )
                val tabsPolicy = y0_2.a(D.k.e, m0.c_2.s, impl, 6)
                val tabsKeyHash = impl.P
                val tabsLocals = impl.m()
                val tabsMaterialized = m0.a_2.d(impl, tabsModifier)
                impl.c0()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.m0()
                }
                b1_2.a(setMeasurePolicy, impl, tabsPolicy)
                b1_2.a(setLocals, impl, tabsLocals)
                if (impl.O || impl.L() != tabsKeyHash) {
                    n_2.q(tabsKeyHash, impl, tabsKeyHash, setKeyHash)
                }
                b1_2.a(setModifier, impl, tabsMaterialized)
                // Group around the tab loop so the number of tab nodes it emits is tracked as one
                // unit.
                impl.Y(383385862)
                val firstTabLabel = D0.d_2.b0(impl, 2131887043)
                val firstTab = na.l_2(false, firstTabLabel)
                val secondTabLabel = D0.d_2.b0(impl, 2131886351)
                val secondTab = na.l_2(true, secondTabLabel)
                // Each pair holds a Boolean in e, true meaning the second tab, and a label in k;
                // selection compares e with useEmailState.
                for (tab in oa.p_2.d0(arrayOf(firstTab, secondTab))) {
                    val tabIsEmail = tab.e as Boolean
                    val tabLabel = tab.k as String
                    val isSelected = (useEmailState.value as Boolean) == tabIsEmail
                    // The weight check is fixed at 1.0 and never fails; it keeps the weight rule
                    // next to the LayoutWeightElement it guards.
                    if (!(1.0f > 0.0)) {
                        E.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Weight 1 for each tab gives the two tabs equal width in the row.
                    val weightElement = LayoutWeightElement(H4.a_2.A(1.0f, Float.MAX_VALUE), true)
                    val tabPadding = 10f
                    val tabBackground = androidx.compose.foundation.a_2.b(
                        x_2.l(weightElement, L.f_2.a(tabPadding)),
                        if (isSelected) G_2.d(4281435391L) else t0.q_2.h, rectangleShape
                    )
                    // Clicking a tab runs SelectAction with that tab's Boolean, which is what
                    // flips useEmailState.
                    val tabModifier = androidx.compose.foundation.layout.a_2.n(
                        androidx.compose.foundation.a_2.e(
                            7, SelectAction(0, actions, useEmailState, tabIsEmail), tabBackground, null, false
                        ), 0.0f, tabPadding, 1
                    )
                    val boxPolicy = D.r_2.d(m0.c_2.n, false)
                    val boxKeyHash = impl.P
                    val boxLocals = impl.m()
                    val boxMaterialized = m0.a_2.d(impl, tabModifier)
                    val boxFactory = L0.j.b
                    impl.c0()
                    if (impl.O) {
                        impl.l(boxFactory)
                    } else {
                        impl.m0()
                    }
                    b1_2.a(L0.j.f, impl, boxPolicy)
                    b1_2.a(L0.j.e, impl, boxLocals)
                    val boxSetKeyHash = L0.j.g
                    if (impl.O || impl.L() != boxKeyHash) {
                        n_2.q(boxKeyHash, impl, boxKeyHash, boxSetKeyHash)
                    }
                    b1_2.a(L0.j.d, impl, boxMaterialized)
                    val tabFontSize = O_2.g0(13)
                    val tabWeight = if (isSelected) a1.z_2.q else a1.z_2.o
                    g2_2.b(
                        tabLabel, null, if (isSelected) AppColors.textPrimary else AppColors.textSecondary,
                        tabFontSize, null, tabWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, impl,
                        3072, 0, 131026
                    )
                    // Closes this tab's box node; the loop emits one node per tab, two in all.
                    impl.p(true)
                }
                // Closes the loop group, then the tab row node on the next line.
                impl.p(false)
                impl.p(true)

                val useEmail = useEmailState.value as Boolean
                val passwordState = this.passwordState
                val confirmState = this.confirmState
                // useEmailState false shows the password input, true shows the confirm input; only
                // one branch is emitted per composition.
                if (!useEmail) {
                    impl.Y(-1237233763)
                    g2_2.b(
                        D0.d_2.b0(impl, 2131887059), null, AppColors.textSecondary, O_2.g0(13), null, null, null,
                        0L, null, null, O_2.g0(19), 0, false, 0, 0, null, null, impl, 3072, 6, 130034
                    )
                    val password = passwordState.value as String
                    // The setter is remembered in a composer slot: created once when the slot
                    // holds the empty marker, then reused, so the text field gets a stable
                    // callback across recompositions.
                    impl.Y(-455539997)
                    var cachedSetter = impl.L()
                    // Identity comparison against the composer's empty marker tells a fresh slot
                    // apart from a stored setter.
                    if (cachedSetter === emptyValue) {
                        cachedSetter = StateSetter(passwordState, 3)
                        impl.j0(cachedSetter)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onPasswordChange = cachedSetter as (String) -> Unit
                    impl.p(false)
                    TextInputs.textInput(
                        null, password, onPasswordChange, D0.d_2.b0(impl, 2131887043), null, 0, 0, null, false,
                        false, false, null, null, null, null, false, 0, 0, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        null, impl, 384, 0, 0
                    )
                    impl.p(false)
                } else {
                    impl.Y(-1236653939)
                    g2_2.b(
                        D0.d_2.b0(impl, 2131887050), null, AppColors.textSecondary, O_2.g0(13), null, null, null,
                        0L, null, null, O_2.g0(19), 0, false, 0, 0, null, null, impl, 3072, 6, 130034
                    )
                    val confirm = confirmState.value as String
                    impl.Y(-455521192)
                    var cachedSetter = impl.L()
                    if (cachedSetter === emptyValue) {
                        cachedSetter = StateSetter(confirmState, 4)
                        impl.j0(cachedSetter)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onConfirmChange = cachedSetter as (String) -> Unit
                    impl.p(false)
                    TextInputs.textInput(
                        null, confirm, onConfirmChange, D0.d_2.b0(impl, 2131886351), null, 0, 0, null, false,
                        false, false, null, null, null, null, false, 0, 0, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L,
                        null, impl, 384, 0, 0
                    )
                    impl.p(false)
                }
                // The status content is shown only while the status carries an error, and hidden
                // again once error is null.
                androidx.compose.animation.b_2.b(
                    columnScope, (authStatusState.value as AuthStatus).error != null, null, null, null, null,
                    i0.c_2.e(-1275691515, impl, StatusContent(authStatusState, 2)), impl, 1572870, 30
                )
                val submitLabel = D0.d_2.b0(impl, 2131887038)
                val isLoading = (authStatusState.value as AuthStatus).isLoading
                // First tab needs at least 8 characters, second tab needs an "@"
                val canSubmit = if (!(useEmailState.value as Boolean)) {
                    Ub.o_2.k1(passwordState.value as String).toString().length >= 8
                } else {
                    // Contains-"@" check on the trimmed text; "a@" is accepted, only the "@"
                    // itself is required.
                    Ub.o_2.E0(Ub.o_2.k1(confirmState.value as String).toString(), "@", false)
                }
                val submitModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                // The button is enabled by canSubmit and shows loading from isLoading; both are
                // read fresh on each composition.
                ActionButtons.actionButton(
                    submitLabel, SubmitAction(actions, useEmailState, passwordState, confirmState, 1),
                    submitModifier, canSubmit, isLoading, null, impl, 384, 32
                )
                // Closes the sign-up card node, then the sign-up branch group.
                impl.p(true)
                impl.p(false)
            } else {
                // Email step: one input, an error line and a continue button, followed by the
                // footer.
                impl.Y(-484351196)
                val cardModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                val cardPadding = 20f
                val cardModifierStyled = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.b(
                        x_2.l(cardModifier, L.f_2.a(cardPadding)), AppColors.cardBackground, rectangleShape
                    ), cardPadding
                )
                val cardPolicy = z_2.a(D.k.g(14f), cardAlignment, impl, 6)
                val cardKeyHash = impl.P
                val cardLocals = impl.m()
                val cardMaterialized = m0.a_2.d(impl, cardModifierStyled)
                impl.c0()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.m0()
                }
                b1_2.a(setMeasurePolicy, impl, cardPolicy)
                b1_2.a(setLocals, impl, cardLocals)
                if (impl.O || impl.L() != cardKeyHash) {
                    n_2.q(cardKeyHash, impl, cardKeyHash, setKeyHash)
                }
                b1_2.a(setModifier, impl, cardMaterialized)
                val emailState = this.emailState
                val email = emailState.value as String
                impl.Y(-455741868)
                // Same remembered-setter pattern as the sign-up inputs, keyed by its own group
                // number.
                var cachedSetter = impl.L()
                if (cachedSetter === emptyValue) {
                    cachedSetter = StateSetter(emailState, 2)
                    impl.j0(cachedSetter)
                }
                @Suppress("UNCHECKED_CAST")
                val onEmailChange = cachedSetter as (String) -> Unit
                impl.p(false)
                TextInputs.textInput(
                    null, email, onEmailChange, D0.d_2.b0(impl, 2131886556), null, 0, 0, null, false, false, false,
                    null, null, null, null, false, 0, 0, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, null, impl, 384, 0, 0
                )
                androidx.compose.animation.b_2.b(
                    columnScope, (authStatusState.value as AuthStatus).error != null, null, null, null, null,
                    i0.c_2.e(528780796, impl, StatusContent(authStatusState, 1)), impl, 1572870, 30
                )
                val continueLabel = D0.d_2.b0(impl, 2131886580)
                val isLoading = (authStatusState.value as AuthStatus).isLoading
                // Continue is disabled for empty or whitespace-only email; no further format check
                // is made here.
                val canContinue = !Ub.o_2.O0(emailState.value as String)
                val continueModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                // StateAction with code 0 on emailState drives the continue step.
                ActionButtons.actionButton(
                    continueLabel, StateAction(actions, emailState, 0), continueModifier, canContinue, isLoading,
                    null, impl, 384, 32
                )
                // Closes the email card before the spacer and footer, which sit outside the card.
                impl.p(true)
                D.c_2.d(impl, androidx.compose.foundation.layout.c_2.f(baseModifier, outerGap))

                // Footer column with prompt and two text buttons
                val buttonGap = 4f
                val footerArrangement = D.k.g(buttonGap)
                val footerModifier = androidx.compose.foundation.layout.c_2.e(baseModifier, 1.0f)
                val footerPolicy = z_2.a(footerArrangement, centerAlignment, impl, 54)
                val footerKeyHash = impl.P
                val footerLocals = impl.m()
                val footerMaterialized = m0.a_2.d(impl, footerModifier)
                impl.c0()
                if (impl.O) {
                    impl.l(nodeFactory)
                } else {
                    impl.m0()
                }
                b1_2.a(setMeasurePolicy, impl, footerPolicy)
                b1_2.a(setLocals, impl, footerLocals)
                if (impl.O || impl.L() != footerKeyHash) {
                    n_2.q(footerKeyHash, impl, footerKeyHash, setKeyHash)
                }
                b1_2.a(setModifier, impl, footerMaterialized)
                val prompt = D0.d_2.b0(impl, 2131887106)
                val promptSize = O_2.g0(15)
                g2_2.b(
                    prompt, null, AppColors.textMuted, promptSize, null, bold, null, 0L, null, h1.k.a(), 0L, 0,
                    false, 0, 0, null, null, impl, 199680, 0, 130514
                )
                // Padding reuses subtitleGap horizontally and buttonGap vertically, giving 8 by 4
                // around each text button.
                val buttonPadding = u0_2(subtitleGap, buttonGap, subtitleGap, buttonGap)
                val submitButtonContent = AuthLambdas.submitButtonContent
                // The first text button calls onSubmit; the second switches mode via
                // isSignUpState.
                t1_2.k(
                    onSubmit, null, false, null, null, null, null, buttonPadding, null, submitButtonContent, impl,
                    817889280, 382
                )
                t1_2.k(
                    StateAction(actions, isSignUpState, 1), null, false, null, null, null, null,
                    u0_2(subtitleGap, buttonGap, subtitleGap, buttonGap), null, AuthLambdas.modeButtonContent,
                    impl, 817889280, 382
                )
                impl.p(true)
                impl.p(false)
            }
            // Closes the outer column opened at the top, balancing the node started before the
            // logo.
            impl.p(true)
        }
        // Returns the Unit-like result the composable function type expects.
        return na.B_2.a
    }
}
