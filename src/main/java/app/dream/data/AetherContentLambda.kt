/*
 * Draws one of two Compose bodies, chosen by the variant that the constructor sets. Variant 0
 * renders either a loading indicator or a row: optional leading icon, text, optional trailing
 * icon. Variant 1 places up to ten emotion bubbles inside a box scope at random fractional
 * positions. Each bubble gets a color, a level and a label, resolved from the selection flag, the
 * tag colors and the category maps. The five fields are shared by both variants, and invoke casts
 * each one to the type its variant expects.
 */
package app.dream.data

import D.y0_2
import X.g2_2
import X.n2_2
import X.p1_2
import a0.b1_2
import com.galveren.app.core.util.LanguageHolder
import com.galveren.app.feature.aether.AetherCategory
import com.galveren.app.feature.aether.AetherUiState
import com.galveren.app.feature.aether.DreamTagRegistry
import com.galveren.app.feature.aether.emotionBubble
import com.galveren.app.feature.aether.emotionColors
import com.galveren.app.feature.aether.emotionLevels
import kotlin.random.Random
import a0.*
import D.*
import i1.*
import t0.*
import X.h

/**
 * Holds two composable contents, picked by [variant]:
 * 0 draws button content (a progress indicator while loading, else a row with optional
 * leading and trailing icons around a text); 1 draws up to ten bubbles at remembered
 * random positions inside a box with constraints.
 */
class AetherContentLambda : Function3<Any?, Any?, Any?, Any?> {
    /**
     * Set to 1 by the ui-state constructor and to 0 by the icon constructor; invoke sends every
     * value other than 0 to the bubble branch.
     */
    @JvmField val variant: Int
    /**
     * Holds an AetherUiState for variant 1 and a nullable two-argument lambda for variant 0;
     * invoke casts to the matching type.
     */
    @JvmField val stateOrLeadingIcon: Any?
    @JvmField val selectedOrLoading: Boolean
    /**
     * For variant 1 this is the tag color list, read only when a bubble's category has no entry in
     * emotionColors; for variant 0 it is the trailing icon lambda.
     */
    @JvmField val colorsOrTrailingIcon: Any?
    @JvmField val color: Long
    /**
     * The selected category drives the level lookup for unselected bubbles in variant 1; in
     * variant 0 it is the row's text.
     */
    @JvmField val categoryOrText: Any?

    constructor(
        uiState: AetherUiState?,
        emotionSelected: Boolean,
        tagColors: List<*>?,
        glowColor: Long,
        selectedCategory: AetherCategory?
    ) {
        variant = 1
        stateOrLeadingIcon = uiState
        selectedOrLoading = emotionSelected
        colorsOrTrailingIcon = tagColors
        color = glowColor
        categoryOrText = selectedCategory
    }

    constructor(
        isLoading: Boolean,
        indicatorColor: Long,
        leadingIcon: Function2<Any?, Any?, Any?>?,
        text: String?,
        trailingIcon: Function2<Any?, Any?, Any?>?
    ) {
        variant = 0
        selectedOrLoading = isLoading
        color = indicatorColor
        stateOrLeadingIcon = leadingIcon
        categoryOrText = text
        colorsOrTrailingIcon = trailingIcon
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        when (variant) {
            0 -> {
                val composerParam = composer as a0.m_2
                val changedFlags = (changed as Number).toInt()
                // The 0x51 mask keeps bits 0, 4 and 6, so only flags where bit 4 alone is set
                // reach the B() check; when B() is true, R() runs and nothing is drawn.
                if ((changedFlags and 0x51) == 16) {
                    val composerImpl = composerParam as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                val modifierCompanion = m0.o_2.a
                // While loading, only the indicator is emitted, with a 20f size modifier, the
                // indicator color and 2f; the icons and text are ignored.
                if (selectedOrLoading) {
                    val composerImpl = composerParam as a0.q_2
                    composerImpl.Y(-623930615)
                    p1_2.a(
                        androidx.compose.foundation.layout.c_2.n(modifierCompanion, 20f),
                        color, 2f, 0L, 0, composerImpl, 390, 24
                    )
                    composerImpl.p(false)
                } else {
                    val composerImpl = composerParam as a0.q_2
                    composerImpl.Y(-623722264)
                    val rowModifier = androidx.compose.foundation.layout.c_2.c(modifierCompanion, 1.0f)
                    val measurePolicy = y0_2.a(D.k.e, m0.c_2.t, composerImpl, 54)
                    val compoundKeyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val materializedModifier = m0.a_2.d(composerImpl, rowModifier)
                    val nodeFactory = L0.j.b
                    composerImpl.c0()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.m0()
                    }
                    b1_2.a(L0.j.f, composerImpl, measurePolicy)
                    b1_2.a(L0.j.e, composerImpl, localMap)
                    val setCompositeKeyHash = L0.j.g
                    // td.n_2.q runs when O is set or when L() differs from the hash read from P
                    // before the node was created.
                    if (composerImpl.O || composerImpl.L() != compoundKeyHash) {
                        td.n_2.q(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
                    }
                    b1_2.a(L0.j.d, composerImpl, materializedModifier)
                    composerImpl.Y(838980262)
                    // A null leading icon emits nothing here and also suppresses the 8f gap that
                    // follows, so the text starts flush.
                    val leadingIcon = stateOrLeadingIcon as Function2<Any?, Any?, Any?>?
                    leadingIcon?.invoke(composerImpl, 0)
                    composerImpl.p(false)
                    composerImpl.Y(838981243)
                    if (leadingIcon != null) {
                        D.c_2.d(composerImpl, androidx.compose.foundation.layout.c_2.r(modifierCompanion, 8f))
                    }
                    composerImpl.p(false)
                    // The text style comes from field h of the n2_2 value read through k(X.o2.a),
                    // and the font weight a1.z_2.q is passed separately.
                    val textStyle = (composerImpl.k(X.o2.a) as n2_2).h
                    val fontWeight = a1.z_2.q
                    g2_2.b(
                        categoryOrText as String?, null, 0L, 0L, null, fontWeight, null, 0L, null, null, 0L, 0,
                        false, 0, 0, null, textStyle, composerImpl, 196608, 0, 65502
                    )
                    composerImpl.Y(838991996)
                    // The 8f gap before the trailing icon is emitted only when that icon is
                    // present, mirroring the leading side.
                    val trailingIcon = colorsOrTrailingIcon as Function2<Any?, Any?, Any?>?
                    if (trailingIcon != null) {
                        D.c_2.d(composerImpl, androidx.compose.foundation.layout.c_2.r(modifierCompanion, 8f))
                    }
                    composerImpl.p(false)
                    composerImpl.Y(838994950)
                    trailingIcon?.invoke(composerImpl, 0)
                    D0.a_2.w(composerImpl, false, true, false)
                }
                return Unit
            }
            else -> {
                val boxScope = scope as D.y_2
                val composerParam = composer as a0.m_2
                val changedFlags = (changed as Number).toInt()
                // When bits 1 to 3 of changed are clear, dirty gains 4 or 2 from g(boxScope); for
                // example, changed 16 with g false gives 18, and 18 masked by 0x5b stays 18, so
                // the B() check runs.
                val dirty = if ((changedFlags and 0xe) == 0) {
                    changedFlags or (if ((composerParam as a0.q_2).g(boxScope)) 4 else 2)
                } else {
                    changedFlags
                }
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composerParam as a0.q_2
                    if (composerImpl.B()) {
                        composerImpl.R()
                        return Unit
                    }
                }
                val maxWidth = boxScope.a()
                val constraints = boxScope.b
                // Height is converted from the constraints only when i1.a_2.c accepts them;
                // otherwise bubbles receive positive infinity as their height bound.
                val maxHeight = if (i1.a_2.c(constraints)) {
                    boxScope.a.Q(i1.a_2.g(constraints))
                } else {
                    Float.POSITIVE_INFINITY
                }
                val uiState = stateOrLeadingIcon as AetherUiState
                // Each bubble is sized relative to this largest frequency, so bubbles must be
                // non-empty: maxOf throws NoSuchElementException on an empty list.
                val maxFreq = uiState.bubbles.maxOf { it.frequency }
                val composerImpl = composerParam as a0.q_2
                composerImpl.Y(-1282734501)
                var remembered = composerImpl.L()
                // Positions are generated only when L() returns the a0.l_2.a marker; any other
                // value is reused as is. x lies in [0.1, 0.85) and y in [0.15, 0.83), so nextFloat
                // 0.5 gives x 0.475 and y 0.49.
                if (remembered === a0.l_2.a) {
                    val generated = (0 until 10).map {
                        Pair(Random.nextFloat() * 0.75f + 0.1f, Random.nextFloat() * 0.68f + 0.15f)
                    }
                    composerImpl.j0(generated)
                    remembered = generated
                }
                val positions = remembered as List<Pair<Float, Float>>
                composerImpl.p(false)
                // At most ten bubbles are drawn, matching the ten generated positions; a shorter
                // stored list falls back to the centre point 0.5, 0.5.
                uiState.bubbles.take(10).forEachIndexed { index, bubble ->
                    val position = positions.getOrElse(index) { Pair(0.5f, 0.5f) }
                    // When an emotion is selected, the category color wins, with the tag colors
                    // cycled by index otherwise; for example, index 7 with 3 tag colors picks
                    // entry 1. Unselected bubbles all share the glow color.
                    val bubbleColor: Long = if (selectedOrLoading) {
                        val mappedColor = emotionColors[bubble.category] as t0.q_2?
                        if (mappedColor != null) {
                            mappedColor.a
                        } else {
                            val tagColors = colorsOrTrailingIcon as List<*>
                            (tagColors[index % tagColors.size] as t0.q_2).a
                        }
                    } else {
                        color
                    }
                    // Selected bubbles use their own category's level and unselected ones use the
                    // selected category's level; a missing map entry gives 0.
                    val level = if (selectedOrLoading) {
                        emotionLevels[bubble.category] as Int? ?: 0
                    } else {
                        emotionLevels[categoryOrText as AetherCategory?] as Int? ?: 0
                    }
                    val category = bubble.category
                    composerImpl.Y(-1282703476)
                    // A bubble with a category is labelled from its labelRes string; without one,
                    // its raw text is localized for the current language.
                    val localizedTag = if (category == null) null else D0.d_2.b0(composerImpl, category.labelRes)
                    composerImpl.p(false)
                    emotionBubble(
                        localizedTag ?: DreamTagRegistry.localizeTag(bubble.text, LanguageHolder.getCurrentLanguage()),
                        bubble.frequency, maxFreq, index, bubbleColor, maxWidth, maxHeight,
                        position, level, composerImpl, 0
                    )
                }
                return Unit
            }
        }
    }
}
