/*
 * Renders the analysis screen body. A full-size box holds one scrolling column with a section
 * header, a text input and counter, and a summary card shown only when there is something to show.
 * Below these sit either a rotating loading message or the microphone and analyze buttons, then a
 * two-column grid of analysis type cards, an optional notice line and an optional error dialog.
 * All inputs arrive through the AnalysisScreenContent constructor, and user actions go back out
 * through TextInputHandler, ActionDispatcher, AnalysisAction, AnalysisTypeClickHandler and
 * SyteDexAction, each bound to viewModel. Every layout block is emitted with one fixed call
 * sequence, so blocks must be added or removed whole.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dispatch3

import a0.*
import D.*
import t0.*
import androidx.compose.foundation.a
import androidx.compose.foundation.e
import oa.d0
import na.e
import na.k
import na.l
import X.l
import D.A0_2
import D.B_2
import D.C0_2
import D.r_2
import D.y0_2
import D.z_2
import J0.K_2
import W0.O_2
import X.U1_2
import X.g2_2
import X.i1_2
import X.l0_2
import X.n2_2
import X.o2
import a0.Y0_2
import a0.b0_2
import a0.b1_2
import a0.m0_2
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.ui.Modifier
import app.editor.AnalysisAction
import app.analysis.ActionDispatcher
import app.subscription.SubscriptionUiState
import app.editor.ColorsComposable
import app.ui.components.AnalysisComponents
import app.ui.dialogs.MessageDialogs
import app.ui.loading.LoadingIndicators
import app.ui.loading.LoadingMessages
import ui.theme.GalverenColors
import app.ui.theme.GalverenFonts
import ui.theme.GalverenPalette
import ui.theme.GalverenTextSizes
import ui.theme.LocalGalverenColors
import com.galveren.app.core.data.model.AnalysisType
import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.data.model.ReleaseMode
import p2.x_2
import app.compose.graphics.G_2
import app.compose.graphics.M_2
import x.E0_2

/**
 * Holds every input the screen reads and is invoked with a scope, a composer and change flags.
 * analysisOptions, typeDescriptions, typeIcons and typeColors are read by the same position, so
 * the three lists must be at least as long as analysisOptions or the grid throws
 * IndexOutOfBoundsException.
 */
class AnalysisScreenContent(
    val scrollState: E0_2,
    val colors: GalverenColors,
    val uiState: androidx.compose.runtime.MutableState<SyteDexUiState>,
    val viewModel: AnalysisViewModel,
    val permissionLauncher: d.h_2<*, *>,
    val onPaywall: () -> Unit,
    val subscriptionState: androidx.compose.runtime.MutableState<SubscriptionUiState>,
    val selectedType: androidx.compose.runtime.MutableState<AnalysisType>,
    val analysisOptions: List<na.r_2<AnalysisType, String, Boolean>>,
    val isPremium: Boolean,
    val isTrial: Boolean,
    val isLifetime: Boolean,
    val typeDescriptions: List<String>,
    val typeIcons: List<z0.f_2>,
    val typeColors: List<t0.q_2>,
    val showNotice: androidx.compose.runtime.MutableState<Boolean>,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Emits the screen into composerParam and always returns na.B_2.a. composerArg must be an
     * a0.m_2 and changedArg a Number; any other type throws ClassCastException before anything is
     * drawn.
     */
    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composerParam = composerArg as a0.m_2
        val changedFlags = (changedArg as Number).toInt()
        // When the masked flags equal 16 and composerParam.B() returns true, only R() is called
        // and none of the body below runs; every other combination emits the full screen.
        if ((changedFlags and 0x51) == 16 && (composerParam as a0.q_2).B()) {
            (composerParam as a0.q_2).R()
        } else {
            val companion = m0.o_2.a
            val fullSize: Modifier = androidx.compose.foundation.layout.c_2.d(companion, 1.0f)
            val topStart = m0.c_2.e
            val boxPolicy: K_2 = r_2.d(topStart, false)
            val composer = composerParam as a0.q_2
            // Each layout block starts like this: take composer.P as the block key, composer.m()
            // as its locals and a modifier from m0.a_2.d. Then it branches on composer.O and
            // applies the L0.j setters in the order f, e, g, d. Every block below repeats this
            // sequence with its own policy and modifier.
            val boxKey = composer.P
            val boxLocals: m0_2 = composer.m()
            val boxModifier: Modifier = m0.a_2.d(composer, fullSize)
            // The constructor here and the setters read at 97, 99, 101 and 105 are fetched once
            // and reused by the column, input box, input column and summary card blocks.
            val constructor = L0.j.b
            composer.c0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.m0()
            }
            val setMeasurePolicy = L0.j.f
            b1_2.a(setMeasurePolicy, composer, boxPolicy)
            val setLocals = L0.j.e
            b1_2.a(setLocals, composer, boxLocals)
            val setKey = L0.j.g
            // The key setter runs only when composer.O is true or the value from composer.L()
            // differs from boxKey; otherwise the earlier key is left in place.
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), boxKey)) {
                td.n_2.q(boxKey, composer, boxKey, setKey)
            }
            val setModifier = L0.j.d
            b1_2.a(setModifier, composer, boxModifier)
            // The scroll state is attached before the padding calls, so the padding at 109 sits
            // inside the scrolling area.
            val scrollModifier: Modifier = ob.g_2.o0(androidx.compose.foundation.layout.c_2.d(companion, 1.0f), scrollState)
            // The same 16 feeds the column padding, the input box corner at 134, the text field
            // shape at 182 and the counter's end padding at 197, so changing it moves all of them
            // together.
            val spacing = 16f
            val columnModifier: Modifier = androidx.compose.foundation.layout.a_2.p(
                D.c_2.o(D.c_2.i(androidx.compose.foundation.layout.a_2.n(scrollModifier, spacing, 0.0f, 2))),
                0.0f, spacing, 0.0f, 118f, 5
            )
            val columnSpacing = D.k.g(13f)
            val start = m0.c_2.v
            val columnPolicy: B_2 = z_2.a(columnSpacing, start, composer, 6)
            val columnKey = composer.P
            val columnLocals: m0_2 = composer.m()
            val columnContentModifier: Modifier = m0.a_2.d(composer, columnModifier)
            composer.c0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.m0()
            }
            b1_2.a(setMeasurePolicy, composer, columnPolicy)
            b1_2.a(setLocals, composer, columnLocals)
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), columnKey)) {
                td.n_2.q(columnKey, composer, columnKey, setKey)
            }
            b1_2.a(setModifier, composer, columnContentModifier)
            // The header takes two string resources; the trailing null, 0.0f, 0 and 12 are passed
            // unchanged for SectionHeader to handle.
            AnalysisComponents.SectionHeader(
                D0.d_2.b0(composer, 2131887074), D0.d_2.b0(composer, 2131887073), null, 0.0f, composer, 0, 12
            )
            val inputClip: Modifier = x_2.l(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), L.f_2.a(spacing))
            // The input card background comes from the colors property, while the field's own
            // colours at 171 come from LocalGalverenColors.
            val inputBackground: Modifier = androidx.compose.foundation.a_2.a(inputClip, colors.cardBackground)
            val inputBoxPolicy: K_2 = r_2.d(topStart, false)
            val inputBoxKey = composer.P
            val inputBoxLocals: m0_2 = composer.m()
            val inputBoxModifier: Modifier = m0.a_2.d(composer, inputBackground)
            composer.c0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.m0()
            }
            b1_2.a(setMeasurePolicy, composer, inputBoxPolicy)
            b1_2.a(setLocals, composer, inputBoxLocals)
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), inputBoxKey)) {
                td.n_2.q(inputBoxKey, composer, inputBoxKey, setKey)
            }
            b1_2.a(setModifier, composer, inputBoxModifier)
            // The inner column uses D.k.c and flag 0, unlike the outer column's D.k.g(13f) and
            // flag 6.
            val inputColumnPolicy: B_2 = z_2.a(D.k.c, start, composer, 0)
            val inputColumnKey = composer.P
            val inputColumnLocals: m0_2 = composer.m()
            val inputColumnModifier: Modifier = m0.a_2.d(composer, companion)
            composer.c0()
            if (composer.O) {
                composer.l(constructor)
            } else {
                composer.m0()
            }
            b1_2.a(setMeasurePolicy, composer, inputColumnPolicy)
            b1_2.a(setLocals, composer, inputColumnLocals)
            if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), inputColumnKey)) {
                td.n_2.q(inputColumnKey, composer, inputColumnKey, setKey)
            }
            b1_2.a(setModifier, composer, inputColumnModifier)
            // The text shown in the input is read from uiState.value.content on every invocation,
            // and edits are handed to TextInputHandler bound to viewModel.
            val text = uiState.value.content
            val textFieldModifier: Modifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
            composer.Y(594374205)
            // This reads the composition-local colours rather than the colors property, so the two
            // sources can differ if LocalGalverenColors is provided with another value higher up.
            val localColors = composer.k(LocalGalverenColors) as GalverenColors
            val textColor = localColors.textPrimary
            val accent = GalverenPalette.accent
            val transparent = t0.q_2.h
            val cursor = GalverenPalette.cursor
            val placeholderBase = localColors.textSecondary
            // textColor fills the first two slots and cursor and accent fill two others. Both
            // placeholder slots derive from textSecondary through t0.q_2.b with 0.55f, and the
            // remaining slots get transparent or 0L.
            val fieldColors: U1_2 = X.b1_2.c(
                textColor, textColor, transparent, transparent, cursor, accent, transparent, 0L, 0L, 0L, 0L,
                t0.q_2.b(0.55f, placeholderBase), t0.q_2.b(0.55f, placeholderBase), composer, 1744824012
            )
            composer.p(false)
            val fieldShape = L.f_2.a(spacing)
            i1_2.a(
                text, TextInputHandler(viewModel, 0), textFieldModifier, false, false, null, null,
                i0.c_2.e(-748391898, composer, ColorsComposable(colors, 1)), null, null, null, null, null, false,
                null, null, null, false, 8, 6, null, fieldShape, fieldColors, composer, 12583296, 905969664, 0,
                1310584
            )
            // The number comes from String.length, which counts UTF-16 units. A text of eight
            // letters plus one emoji therefore yields 10, not 9. The count is only displayed;
            // nothing here limits typing at 2000.
            val counterText = Z3.d_2.e(uiState.value.content.length, " / 2000")
            val counterColor = t0.q_2.b(0.5f, colors.textSecondary)
            val counterSize = GalverenTextSizes.caption.packedValue
            val end = m0.c_2.x
            // HorizontalAlignElement with the end alignment places the counter at the far edge of
            // the input column rather than at its start.
            val alignEnd = HorizontalAlignElement(end)
            val counterPadding = 4f
            g2_2.b(
                counterText,
                androidx.compose.foundation.layout.a_2.p(alignEnd, 0.0f, counterPadding, spacing, counterPadding, 1),
                counterColor, counterSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                composer, 0, 0, 131056
            )
            composer.p(true)
            composer.p(true)
            // summary and details are captured once, so the visibility test and the card contents
            // below use the same snapshot.
            val summary = uiState.value.summary
            val details = uiState.value.details
            composer.Y(-1974972895)
            val rectangle = G_2.a
            // && binds tighter than ||, so this reads as (summary non-null and not O0) or details
            // non-empty. If summary is null and details holds only entries that O0 rejects, the
            // card still appears with just its title.
            if (summary != null && !Ub.o_2.O0(summary) || !details.isEmpty()) {
                val cardModifier: Modifier = androidx.compose.foundation.layout.a_2.l(
                    androidx.compose.foundation.a_2.b(
                        x_2.l(androidx.compose.foundation.layout.c_2.e(companion, 1.0f), L.f_2.a(12f)),
                        G_2.d(4279049024L), rectangle
                    ),
                    14f
                )
                // The card stacks its title, summary and detail lines with D.k.g(6f) between them.
                val cardPolicy: B_2 = z_2.a(D.k.g(6f), start, composer, 6)
                val cardKey = composer.P
                val cardLocals: m0_2 = composer.m()
                val cardContentModifier: Modifier = m0.a_2.d(composer, cardModifier)
                composer.c0()
                if (composer.O) {
                    composer.l(constructor)
                } else {
                    composer.m0()
                }
                b1_2.a(setMeasurePolicy, composer, cardPolicy)
                b1_2.a(setLocals, composer, cardLocals)
                if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), cardKey)) {
                    td.n_2.q(cardKey, composer, cardKey, setKey)
                }
                b1_2.a(setModifier, composer, cardContentModifier)
                val cardTitle = D0.d_2.b0(composer, 2131886555)
                // This colour literal is the same one used by the analyze button at 398 and the
                // notice at 521.
                val titleColor = G_2.d(4281435391L)
                val titleSize = O_2.g0(11)
                val titleWeight = a1.z_2.q
                val bodyFont = GalverenFonts.body
                g2_2.b(
                    cardTitle, null, titleColor, titleSize, null, titleWeight, bodyFont, O_2.f0(0.8), null, null, 0L,
                    0, false, 0, 0, null, null, composer, 12782976, 0, 130834
                )
                composer.Y(1206866168)
                val summaryColor = colors.textPrimary
                if (summary != null) {
                    composer.Y(1206867324)
                    // The O0 test is repeated here, so a summary that fails it is left out even
                    // when non-empty details keep the card visible.
                    if (!Ub.o_2.O0(summary)) {
                        g2_2.b(
                            summary, null, t0.q_2.b(0.75f, summaryColor), O_2.g0(13), null, null, bodyFont, 0L, null,
                            null, O_2.g0(19), 0, false, 0, 0, null, null, composer, 3072, 6, 129970
                        )
                    }
                    composer.p(false)
                }
                composer.p(false)
                composer.Y(1206882841)
                // Only non-blank detail entries are shown.
                val detailLines = ArrayList<String>()
                // Each map value is cast to String, so a non-String value throws
                // ClassCastException. Lines appear in the map's iteration order.
                for (value in details.values) {
                    val line = value as String
                    if (!Ub.o_2.O0(line)) {
                        detailLines.add(line)
                    }
                }
                for (line in detailLines) {
                    // Detail lines share the summary's font, size and line height and differ only
                    // in the 0.65f passed with summaryColor.
                    g2_2.b(
                        line, null, t0.q_2.b(0.65f, summaryColor), O_2.g0(13), null, null, GalverenFonts.body, 0L,
                        null, null, O_2.g0(19), 0, false, 0, 0, null, null, composer, 3072, 6, 129970
                    )
                }
                composer.p(false)
                composer.p(true)
            }
            composer.p(false)
            // isLoading picks exactly one branch: the loading indicator or the button row, so the
            // buttons cannot be pressed while loading.
            val isLoading = uiState.value.isLoading
            val centerVertically = m0.c_2.s
            val center = m0.c_2.n
            if (isLoading) {
                composer.Y(-1092858876)
                composer.Y(326537818)
                // Five string resources are collected and handed to rememberRotatingMessage, which
                // returns a State whose current value is read at 304.
                val messages = oa.p_2.d0(
                    D0.d_2.b0(composer, 2131886991), D0.d_2.b0(composer, 2131886992),
                    D0.d_2.b0(composer, 2131886993), D0.d_2.b0(composer, 2131886994),
                    D0.d_2.b0(composer, 2131886995)
                )
                composer.p(false)
                val loadingMessage: androidx.compose.runtime.State<String> = LoadingMessages.rememberRotatingMessage(messages, composer)
                val loadingModifier: Modifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
                val loadingPolicy: K_2 = r_2.d(center, false)
                val loadingKey = composer.P
                val loadingLocals: m0_2 = composer.m()
                val loadingContentModifier: Modifier = m0.a_2.d(composer, loadingModifier)
                val loadingConstructor = L0.j.b
                composer.c0()
                if (composer.O) {
                    composer.l(loadingConstructor)
                } else {
                    composer.m0()
                }
                b1_2.a(L0.j.f, composer, loadingPolicy)
                b1_2.a(L0.j.e, composer, loadingLocals)
                val loadingSetKey = L0.j.g
                if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), loadingKey)) {
                    td.n_2.q(loadingKey, composer, loadingKey, loadingSetKey)
                }
                b1_2.a(L0.j.d, composer, loadingContentModifier)
                // Reading loadingMessage.value here means the indicator's text follows whichever
                // of the five messages the State currently holds.
                LoadingIndicators.LoadingIndicator(0, 3, composer, null, null, loadingMessage.value)
                composer.p(true)
                composer.p(false)
            } else {
                composer.Y(-1092411112)
                val buttonRowModifier: Modifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
                // The button row uses D.k.g(12f) between its two buttons and centres them
                // vertically.
                val buttonRowPolicy: A0_2 = y0_2.a(D.k.g(12f), centerVertically, composer, 6)
                val buttonRowKey = composer.P
                val buttonRowLocals: m0_2 = composer.m()
                val buttonRowContentModifier: Modifier = m0.a_2.d(composer, buttonRowModifier)
                val rowConstructor = L0.j.b
                composer.c0()
                if (composer.O) {
                    composer.l(rowConstructor)
                } else {
                    composer.m0()
                }
                val rowSetMeasurePolicy = L0.j.f
                b1_2.a(rowSetMeasurePolicy, composer, buttonRowPolicy)
                val rowSetLocals = L0.j.e
                b1_2.a(rowSetLocals, composer, buttonRowLocals)
                val rowSetKey = L0.j.g
                if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), buttonRowKey)) {
                    td.n_2.q(buttonRowKey, composer, buttonRowKey, rowSetKey)
                }
                val rowSetModifier = L0.j.d
                b1_2.a(rowSetModifier, composer, buttonRowContentModifier)
                val rowScope = C0_2.a
                // isRecording picks both this background literal and the label at 387, so the
                // colour and the description change together.
                val micBackground = G_2.d(if (uiState.value.isRecording) 4279673674L else 4292617766L)
                // Both buttons use rowScope.a(companion, 1.0f, true) with buttonHeight and
                // cornerRadius, which keeps their size and shape matched.
                val micWeight: Modifier = rowScope.a(companion, 1.0f, true)
                val buttonHeight = 52f
                val micSized: Modifier = androidx.compose.foundation.layout.c_2.f(micWeight, buttonHeight)
                val cornerRadius = 20f
                val micBackgroundModifier: Modifier =
                    androidx.compose.foundation.a_2.b(x_2.l(micSized, L.f_2.a(cornerRadius)), micBackground, rectangle)
                val micClickable: Modifier = androidx.compose.foundation.a_2.e(
                    7, { ActionDispatcher(viewModel, permissionLauncher, uiState, 2).invoke() }, micBackgroundModifier, null, false
                )
                val micBoxPolicy: K_2 = r_2.d(center, false)
                val micBoxKey = composer.P
                val micBoxLocals: m0_2 = composer.m()
                val micBoxModifier: Modifier = m0.a_2.d(composer, micClickable)
                composer.c0()
                if (composer.O) {
                    composer.l(rowConstructor)
                } else {
                    composer.m0()
                }
                b1_2.a(rowSetMeasurePolicy, composer, micBoxPolicy)
                b1_2.a(rowSetLocals, composer, micBoxLocals)
                if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), micBoxKey)) {
                    td.n_2.q(micBoxKey, composer, micBoxKey, rowSetKey)
                }
                b1_2.a(rowSetModifier, composer, micBoxModifier)
                // The filled microphone icon is built once and cached.
                var micIcon: z0.f_2? = da.i_2.k
                if (micIcon == null) {
                    // The vector is named "Filled.Mic" and sized 24 by 24. Since da.i_2.k is
                    // shared, edits to the path below have no effect while a cached icon already
                    // exists in the process.
                    val builder = z0.e_2("Filled.Mic", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fill = M_2(t0.q_2.b)
                    val path = Q3.e_2(5, 0.toByte())
                    path.k(12.0f, 14.0f)
                    path.f(1.66f, 0.0f, 2.99f, -1.34f, 2.99f, -3.0f)
                    path.i(15.0f, 5.0f)
                    path.f(0.0f, -1.66f, -1.34f, -3.0f, -3.0f, -3.0f)
                    path.m(9.0f, 3.34f, 9.0f, 5.0f)
                    path.p(6.0f)
                    path.f(0.0f, 1.66f, 1.34f, 3.0f, 3.0f, 3.0f)
                    path.d()
                    path.k(17.3f, 11.0f)
                    path.f(0.0f, 3.0f, -2.54f, 5.1f, -5.3f, 5.1f)
                    path.m(6.7f, 14.0f, 6.7f, 11.0f)
                    path.i(5.0f, 11.0f)
                    path.f(0.0f, 3.41f, 2.72f, 6.23f, 6.0f, 6.72f)
                    path.i(11.0f, 21.0f)
                    path.h(2.0f)
                    path.p(-3.28f)
                    path.f(3.28f, -0.48f, 6.0f, -3.3f, 6.0f, -6.72f)
                    path.h(-1.7f)
                    path.d()
                    z0.e_2.a(builder, path.b, fill)
                    micIcon = builder.b()
                    da.i_2.k = micIcon
                }
                val micLabel = if (uiState.value.isRecording) D0.a_2.h(composer, -207108752, 2131886679, composer, false)
                else D0.a_2.h(composer, -207106223, 2131886678, composer, false)
                val iconTint = GalverenPalette.onAccent
                // The icon is drawn at 22f with micLabel as its description and the onAccent tint,
                // the same tint as the analyze label at 426.
                l0_2.b(micIcon, micLabel, androidx.compose.foundation.layout.c_2.n(companion, 22f), iconTint.a, composer, 384, 0)
                composer.p(true)
                val analyzeBackground: Modifier = androidx.compose.foundation.a_2.b(
                    x_2.l(
                        androidx.compose.foundation.layout.c_2.f(rowScope.a(companion, 1.0f, true), buttonHeight),
                        L.f_2.a(cornerRadius)
                    ),
                    if (Ub.o_2.k1(uiState.value.content).toString().length >= 10) G_2.d(4281435391L)
                    else t0.q_2.b(0.4f, G_2.d(4281435391L)),
                    rectangle
                )
                // The result of Ub.o_2.k1 on the content must be at least 10 characters long: a
                // 9-character result gives false, and exactly 10 gives true.
                val canAnalyze = Ub.o_2.k1(uiState.value.content).toString().length >= 10
                // canAnalyze is passed as the last argument when building analyzeClickable, while
                // AnalysisAction receives onPaywall, viewModel, subscriptionState and
                // selectedType.
                val analyzeClickable: Modifier = androidx.compose.foundation.a_2.e(
                    6, AnalysisAction(onPaywall, viewModel, subscriptionState, selectedType, 2), analyzeBackground, null,
                    canAnalyze
                )
                val analyzeBoxPolicy: K_2 = r_2.d(center, false)
                val analyzeBoxKey = composer.P
                val analyzeBoxLocals: m0_2 = composer.m()
                val analyzeBoxModifier: Modifier = m0.a_2.d(composer, analyzeClickable)
                composer.c0()
                if (composer.O) {
                    composer.l(rowConstructor)
                } else {
                    composer.m0()
                }
                b1_2.a(rowSetMeasurePolicy, composer, analyzeBoxPolicy)
                b1_2.a(rowSetLocals, composer, analyzeBoxLocals)
                if (composer.O || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), analyzeBoxKey)) {
                    td.n_2.q(analyzeBoxKey, composer, analyzeBoxKey, rowSetKey)
                }
                b1_2.a(rowSetModifier, composer, analyzeBoxModifier)
                val analyzeLabel = D0.d_2.b0(composer, 2131886219)
                val analyzeWeight = a1.z_2.q
                val analyzeFont = GalverenFonts.body
                g2_2.b(
                    analyzeLabel, null, iconTint, O_2.g0(16), null, analyzeWeight, analyzeFont, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 199680, 0, 130962
                )
                D0.a_2.w(composer, true, true, false)
            }
            // The grid is a column whose rows sit D.k.g(8f) apart; each row is itself a horizontal
            // block with D.k.g(10f) spacing.
            val gridPolicy: B_2 = z_2.a(D.k.g(8f), start, composer, 6)
            val gridKey = composer.P
            val gridLocals: m0_2 = composer.m()
            val gridModifier: Modifier = m0.a_2.d(composer, companion)
            val gridConstructor = L0.j.b
            composer.c0()
            if (composer.O) {
                composer.l(gridConstructor)
            } else {
                composer.m0()
            }
            b1_2.a(L0.j.f, composer, gridPolicy)
            b1_2.a(L0.j.e, composer, gridLocals)
            val gridSetKey = L0.j.g
            if (composer.A() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), gridKey)) {
                td.n_2.q(gridKey, composer, gridKey, gridSetKey)
            }
            b1_2.a(L0.j.d, composer, gridModifier)
            composer.Y(1207071428)
            // Analysis types are laid out two per row.
            val rowIterator = oa.o_2.z0(analysisOptions, 2).iterator()
            // rowIndex counts finished rows and, together with columnIndex, gives each option its
            // position in the parallel lists.
            var rowIndex = 0
            while (rowIterator.hasNext()) {
                val row = rowIterator.next() as List<*>
                val nextRowIndex = rowIndex + 1
                val optionRowModifier: Modifier = androidx.compose.foundation.layout.c_2.e(companion, 1.0f)
                val optionRowPolicy: A0_2 = y0_2.a(D.k.g(10f), centerVertically, composer, 6)
                val optionRowKey = a0.c_2.k(composer)
                val optionRowLocals: m0_2 = composer.x()
                val optionRowContentModifier: Modifier = m0.a_2.d(composer, optionRowModifier)
                val optionRowConstructor = L0.j.b
                composer.c0()
                if (composer.A()) {
                    composer.l(optionRowConstructor)
                } else {
                    composer.m0()
                }
                b1_2.a(L0.j.f, composer, optionRowPolicy)
                b1_2.a(L0.j.e, composer, optionRowLocals)
                val optionRowSetKey = L0.j.g
                if (composer.A() || !kotlin.jvm.internal.Intrinsics.areEqual(composer.L(), optionRowKey)) {
                    td.n_2.q(optionRowKey, composer, optionRowKey, optionRowSetKey)
                }
                b1_2.a(L0.j.d, composer, optionRowContentModifier)
                composer.Y(1667645117)
                var columnIndex = 0
                for (entry in row) {
                    val nextColumnIndex = columnIndex + 1
                    val option = entry as na.r_2<*, *, *>
                    val type = option.e as AnalysisType
                    val label = option.k as String
                    val showBadge = option.l as Boolean
                    // With two options per row, the option at row 2, column 1 gets index 2 * 2 + 1
                    // = 5. That matches the sixth entry of analysisOptions and of the three
                    // parallel lists.
                    val optionIndex = rowIndex * 2 + columnIndex
                    val config = ReleaseConfig
                    // In BETA_TESTER mode isBeta alone makes unlocked true, whatever
                    // betaTrialExpired holds. In DEFAULT mode with no premium, trial or lifetime
                    // flag, an option is unlocked only when subscriptionInfo.isUnlocked is true.
                    val isBeta = config.mode == ReleaseMode.BETA_TESTER
                    val betaUnlocked = isBeta && !subscriptionState.value.betaTrialExpired
                    val defaultUnlocked = config.mode == ReleaseMode.DEFAULT && subscriptionState.value.subscriptionInfo.isUnlocked
                    val unlocked = isBeta || isPremium || isTrial || isLifetime || betaUnlocked || defaultUnlocked
                    // The three lookups throw IndexOutOfBoundsException if any parallel list is
                    // shorter than analysisOptions.
                    val description = typeDescriptions[optionIndex]
                    val icon = typeIcons[optionIndex]
                    val accentColor = typeColors[optionIndex].a
                    // Selection is decided by equality with selectedType.value, so at most the
                    // cards whose type equals it are marked.
                    val isSelected = selectedType.value == type
                    composer.Y(1786727365)
                    // Kotlin's or does not short-circuit, so all three composer calls run on every
                    // pass, keeping the sequence of calls the same whichever input changed.
                    val inputsChanged = composer.h(unlocked) or composer.g(type) or composer.g(onPaywall)
                    var clickHandler = composer.L()
                    // A handler is created only when inputsChanged is true or the stored value
                    // equals a0.l_2.a; otherwise the instance from an earlier pass is reused.
                    if (inputsChanged || clickHandler == a0.l_2.a) {
                        // The handler captures unlocked, type, onPaywall and selectedType at
                        // creation, so a reused handler keeps the values it was built with.
                        clickHandler = AnalysisTypeClickHandler(unlocked, type, onPaywall, selectedType)
                        composer.j0(clickHandler)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val onOptionClick = clickHandler as () -> Unit
                    composer.s()
                    if (!(1.0f > 0.0)) {
                        E.a_2.a("invalid weight; must be greater than zero")
                    }
                    // Every card gets the same LayoutWeightElement arguments, so the cards in one
                    // row receive equal weight.
                    AnalysisComponents.AnalysisTypeCard(
                        label, description, icon, accentColor, showBadge, isSelected, onOptionClick,
                        LayoutWeightElement(H4.a_2.A(1.0f, Float.MAX_VALUE), true), true, composer, 100663296
                    )
                    columnIndex = nextColumnIndex
                }
                composer.s()
                composer.r()
                rowIndex = nextRowIndex
            }
            composer.s()
            composer.r()
            composer.Y(-1974687091)
            // showNotice.value is read on each invocation, and the line uses a text style taken
            // from the o2.a composition local.
            if (showNotice.value) {
                g2_2.b(
                    D0.d_2.b0(composer, 2131886371), null, G_2.d(4281435391L), 0L, null, null, null, 0L, null, null,
                    0L, 0, false, 0, 0, null, (composer.k(o2.a) as n2_2).l, composer, 384, 0, 65530
                )
            }
            composer.s()
            // The dialog is emitted on every invocation while uiState.value.error is non-null. Its
            // message comes from error.asString, and SyteDexAction(viewModel, 1) is the action it
            // is given.
            val error = uiState.value.error
            composer.Y(-1974677070)
            if (error != null) {
                MessageDialogs.MessageDialog(
                    null, D0.d_2.b0(composer, 2131886377), error.asString(composer), D0.d_2.b0(composer, 2131886117),
                    SyteDexAction(viewModel, 1), null, composer, 0
                )
            }
            composer.s()
            composer.r()
            composer.r()
        }
        // The same na.B_2.a value is returned whether the body was skipped or emitted.
        return na.B_2.a
    }
}
