/*
 * Provides the building blocks of the analysis result screen: a rounded section card, a card with
 * a title, a rating badge and up to three optional images, six analysis tile configs, and JSON
 * helpers that turn stored text into bitmaps or an int. The composable functions write into the
 * composer they receive. Each layout node is opened with startReusableNode, given its measure
 * policy, locals, key hash when needed and modifier, filled with children and closed with
 * end(true), in nested order. Both card functions register a restart block after endRestartGroup.
 * The JSON helpers catch every Exception, so bad input yields an empty list or 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.analysis

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64

import androidx.compose.foundation.layout.c_2
import androidx.compose.ui.Modifier

import archetypeicons.JungIcons
import bmaicons.BmaIcons
import brushes.BrushFactory
import collections.CollectionHelpers
import collections.EmptyListValue
import com.galveren.app.core.data.model.AnalysisType
import composehelpers.KeyHashHelpers
import draw.ClipHelpers
import graphics.BitmapImage
import graphics.ColorValue
import graphics.GradientBrush
import graphics.GraphicsHelpers
import helpers.SharedHelpers
import images.ImageComponents
import lambdas.ComposableBlock
import layout.Arrangements
import layout.BoxLayouts
import layout.ColumnPolicyFactory
import layout.ColumnScopeImpl
import layout.RowPolicyFactory
import layout.RowScopeImpl
import material.TextComponents
import measure.ScaleModes
import node.UiNodeSetters
import psychicons.FreudIcons
import resources.ResourceHelpers
import runtime.ComposerHandle
import runtime.NodeUpdater
import runtime.UiComposer
import shapes.RoundedShapes
import text.FontWeightValues
import ui.theme.AppColors
import theme.AppThemeLocals
import triptych.TriptychCardRestart
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import units.TextUnits

import org.json.JSONArray
import org.json.JSONObject

import runtime.*
import graphics.*
import brushes.*
import layout.*
import ui.*
import text.*
import resources.*
import helpers.*
import D.*
import androidx.compose.foundation.a
import androidx.compose.foundation.b

object AnalysisResultViews {
    /**
     * A single shared two-color brush, assigned once in init when the object is first initialized;
     * every reader gets the same instance.
     */
    @JvmField
    val GRADIENT_BRUSH: GradientBrush

    init {
        GraphicsHelpers.colorFromInt(1192626713)
        GraphicsHelpers.colorFromInt(234881023)
        // Only firstColor and secondColor feed GRADIENT_BRUSH, in that order.
        val firstColor = GraphicsHelpers.colorFromLong(4281435391L)
        val secondColor = GraphicsHelpers.colorFromLong(4288507903L)
        GRADIENT_BRUSH = BrushFactory.defaultGradient(CollectionHelpers.listOfItems(ColorValue(firstColor), ColorValue(secondColor)))
        val firstTint = GraphicsHelpers.colorFromInt(865955839)
        val secondTint = GraphicsHelpers.colorFromInt(870992753)
        CollectionHelpers.listOfItems(ColorValue(firstTint), ColorValue(secondTint))
    }

    // Full-width rounded card that lays out its content in a column
    @JvmStatic
    fun SectionContainer(modifier: Modifier, content: ComposableBlock, composer: ComposerHandle, changed: Int) {
        var currentModifier = modifier
        val impl = composer as UiComposer
        // Opens the restart group that endRestartGroup closes at the end. Both the skip path and
        // the draw path reach that call.
        impl.startRestartGroup(-804009687)
        // dirty starts with bits 6 set. When the caller passed nothing in 0x70, the composer
        // compares content with its previous value and adds 32 if it changed or 16 if not.
        var dirty = changed or 6
        if ((changed and 0x70) == 0) {
            dirty = dirty or if (impl.changed(content)) 32 else 16
        }
        // With content unchanged, dirty is 22, and 22 and 0x5b is 18, so the group is skipped if
        // the composer is skipping. With content changed, dirty is 38, and 38 and 0x5b is 2, so
        // the card is drawn.
        if ((dirty and 0x5b) == 18 && impl.isSkipping()) {
            impl.skipToGroupEnd()
        } else {
            currentModifier = EmptyModifier.instance
            // The card background comes from the AppColors currently provided through
            // localAppColors.
            val colors = impl.consume(AppThemeLocals.localAppColors) as AppColors
            val fillModifier = c_2.e(currentModifier, 1.0f)
            // corner is used both for the rounded clip shape and as the value passed to a_2.l
            // around it.
            val corner = 20f
            val cardModifier = androidx.compose.foundation.layout.a_2.l(androidx.compose.foundation.a_2.b(ClipHelpers.clip(fillModifier,
                    RoundedShapes.rounded(corner)), colors.cardBackground, GraphicsHelpers.rectangleShape), corner)
            // content's bits are shifted up and masked to 0x1c00 here, then shifted back, masked
            // to 0x70 and ORed with 6 in the call below. For example, dirty 38 gives 2048, so
            // content receives 38; dirty 22 gives 1024, so content receives 22. The
            // changed-or-unchanged result therefore reaches content intact.
            val contentFlags = dirty shl 6 and 0x1c00
            // The column uses top arrangement and start alignment, so whatever content emits
            // stacks in call order.
            val columnPolicy = ColumnPolicyFactory.create(Arrangements.top, Alignments.start, impl, 0)
            val keyHash = impl.compoundKeyHash
            val localMap = impl.currentLocalMap()
            val materialized = ModifierMaterializer.materialize(impl, cardModifier)
            val nodeFactory = UiNodeSetters.nodeFactory
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            NodeUpdater.set(UiNodeSetters.setMeasurePolicy, impl, columnPolicy)
            NodeUpdater.set(UiNodeSetters.setLocalMap, impl, localMap)
            val setKeyHash = UiNodeSetters.setCompositeKeyHash
            if (impl.inserting || impl.rememberedValue() != keyHash) {
                KeyHashHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
            }
            NodeUpdater.set(UiNodeSetters.setModifier, impl, materialized)
            // content runs between node setup and end(true), so everything it emits becomes a
            // child of this column. Its receiver is ColumnScopeImpl.instance.
            content.invoke(ColumnScopeImpl.instance, impl, contentFlags shr 6 and 0x70 or 6)
            impl.end(true)
        }
        // When a scope is returned, its updateBlock is set to a ModifierContent holding
        // currentModifier, content and the original changed flags.
        val restartScope = impl.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateBlock = ModifierContent(currentModifier, content, changed, 0)
        }
    }

    @JvmStatic
    fun TriptychResultCard(
        worldBitmap: Bitmap?,
        feelingBitmap: Bitmap?,
        symbolBitmap: Bitmap?,
        rating: Int,
        metadata: String?,
        composer: ComposerHandle,
        changed: Int
    ) {
        // Opens the restart group closed near the end. Unlike SectionContainer, there is no skip
        // test, so every call draws the whole card again.
        val impl = composer as UiComposer
        impl.startRestartGroup(1828525700)
        val root = EmptyModifier.instance
        val cardModifier = c_2.e(root, 1.0f)
        val gap = 8f
        // The outer column holds the header row, the optional banner and the tile row, spaced gap
        // (8) apart and start-aligned.
        val cardPolicy = ColumnPolicyFactory.create(Arrangements.spacedBy(gap), Alignments.start, impl, 6)
        val cardKey = impl.compoundKeyHash
        val cardLocals = impl.currentLocalMap()
        val cardMaterialized = ModifierMaterializer.materialize(impl, cardModifier)
        // nodeFactory and the setters fetched below are reused for every nested node in this card.
        val nodeFactory = UiNodeSetters.nodeFactory
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        val setMeasurePolicy = UiNodeSetters.setMeasurePolicy
        NodeUpdater.set(setMeasurePolicy, impl, cardPolicy)
        val setLocalMap = UiNodeSetters.setLocalMap
        NodeUpdater.set(setLocalMap, impl, cardLocals)
        val setKeyHash = UiNodeSetters.setCompositeKeyHash
        if (impl.inserting || impl.rememberedValue() != cardKey) {
            KeyHashHelpers.applyKeyHash(cardKey, impl, cardKey, setKeyHash)
        }
        val setModifier = UiNodeSetters.setModifier
        NodeUpdater.set(setModifier, impl, cardMaterialized)
        // header row: title and rating badge
        val headerModifier = c_2.e(root, 1.0f)
        // spaceBetween pushes the title and the badge to opposite ends of the row, and both are
        // vertically centered.
        val headerPolicy = RowPolicyFactory.create(Arrangements.spaceBetween, Alignments.centerVertically, impl, 54)
        val headerKey = impl.compoundKeyHash
        val headerLocals = impl.currentLocalMap()
        val headerMaterialized = ModifierMaterializer.materialize(impl, headerModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(setMeasurePolicy, impl, headerPolicy)
        NodeUpdater.set(setLocalMap, impl, headerLocals)
        if (impl.inserting || impl.rememberedValue() != headerKey) {
            KeyHashHelpers.applyKeyHash(headerKey, impl, headerKey, setKeyHash)
        }
        NodeUpdater.set(setModifier, impl, headerMaterialized)
        val titleSize = TextUnits.sp(13)
        val titleWeight = FontWeightValues.headerWeight
        // The title is a fixed literal, not a resource, so it reads the same in every locale.
        TextComponents.text("\u2728 Vision V6 \u2014 Triptychon", null, GraphicsHelpers.colorFromLong(4281435391L), titleSize, null, titleWeight, null, 0L, null, null, 0L,
                0, false, 0, 0, null, null, impl, 200070, 0, 131026)
        // The badge background is the title's color at 0.15 alpha in a 20f rounded shape. gap and
        // 3f are the values passed to a_2.m around it.
        val badgeModifier = androidx.compose.foundation.layout.a_2.m(androidx.compose.foundation.a_2.b(root,
                ColorValue.withAlpha(0.15f, GraphicsHelpers.colorFromLong(4281435391L)), RoundedShapes.rounded(20f)), gap, 3f)
        val topStart = Alignments.topStart
        // A box aligned to topStart that holds only the rating text.
        val badgePolicy = BoxLayouts.boxPolicy(topStart, false)
        val badgeKey = impl.compoundKeyHash
        val badgeLocals = impl.currentLocalMap()
        val badgeMaterialized = ModifierMaterializer.materialize(impl, badgeModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(setMeasurePolicy, impl, badgePolicy)
        NodeUpdater.set(setLocalMap, impl, badgeLocals)
        if (impl.inserting || impl.rememberedValue() != badgeKey) {
            KeyHashHelpers.applyKeyHash(badgeKey, impl, badgeKey, setKeyHash)
        }
        NodeUpdater.set(setModifier, impl, badgeMaterialized)
        // rating is appended as its decimal text: 7 gives the symbol, a space and 7. Negative or
        // large values are shown exactly as they are.
        val badgeText = "\u2726 " + rating
        val badgeSize = TextUnits.sp(11)
        TextComponents.text(badgeText, null, GraphicsHelpers.colorFromLong(4281435391L), badgeSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                impl, 3456, 0, 131058)
        // The first end closes the badge box and the second closes the header row, mirroring the
        // two startReusableNode calls above in reverse.
        impl.end(true)
        impl.end(true)
        // The replaceable group wraps the optional banner, so the same group exists here whether
        // or not feelingBitmap is present. The end(false) after the if closes it.
        impl.startReplaceableGroup(-1487290675)
        // crop is shared by the banner and both tiles.
        val crop = ScaleModes.crop
        // Only feelingBitmap is shown as the banner. When it is null, no banner node is emitted
        // and the tile row follows the header directly.
        if (feelingBitmap != null) {
            // wide banner with a dark fade at the bottom
            val bannerModifier = ClipHelpers.clip(androidx.compose.foundation.layout.a_2.d(c_2.e(root,
                    1.0f), 1.7777778f), RoundedShapes.rounded(16f))
            val bannerPolicy = BoxLayouts.boxPolicy(topStart, false)
            val bannerKey = impl.compoundKeyHash
            val bannerLocals = impl.currentLocalMap()
            val bannerMaterialized = ModifierMaterializer.materialize(impl, bannerModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, impl, bannerPolicy)
            NodeUpdater.set(setLocalMap, impl, bannerLocals)
            if (impl.inserting || impl.rememberedValue() != bannerKey) {
                KeyHashHelpers.applyKeyHash(bannerKey, impl, bannerKey, setKeyHash)
            }
            NodeUpdater.set(setModifier, impl, bannerMaterialized)
            val boxScope = androidx.compose.foundation.layout.b_2.a
            // The image is emitted before the fade box, so the fade is drawn on top of it inside
            // the banner.
            ImageComponents.image(BitmapImage(feelingBitmap), "Gef\u00fchl", c_2.d(root, 1.0f), crop, impl,
                    25016)
            // The fade box gets the value 0.35f and bottomCenter alignment within the banner box.
            val fadeModifier = boxScope.a(c_2.c(c_2.e(root,
                    1.0f), 0.35f), Alignments.bottomCenter)
            val fadeStart = ColorValue.TRANSPARENT
            // The gradient runs from fully transparent to black at 0.7 alpha.
            val fadeEnd = ColorValue.withAlpha(0.7f, ColorValue.BLACK)
            BoxLayouts.emptyBox(androidx.compose.foundation.a_2.a(fadeModifier, BrushFactory.fadeGradient(CollectionHelpers.listOfItems(ColorValue(fadeStart), ColorValue(fadeEnd)), 0.0f, 0.0f, 14)), impl, 0)
            // Closes the banner box before the replaceable group is ended.
            impl.end(true)
        }
        impl.end(false)
        // row of square tiles for the remaining images
        val tilesModifier = c_2.e(root, 1.0f)
        // The tile row spaces children gap (8) apart and aligns them to the top. Each of its two
        // images sits in its own replaceable group.
        val tilesPolicy = RowPolicyFactory.create(Arrangements.spacedBy(gap), Alignments.top, impl, 6)
        val tilesKey = impl.compoundKeyHash
        val tilesLocals = impl.currentLocalMap()
        val tilesMaterialized = ModifierMaterializer.materialize(impl, tilesModifier)
        impl.startReusableNode()
        if (impl.inserting) {
            impl.createNode(nodeFactory)
        } else {
            impl.useNode()
        }
        NodeUpdater.set(setMeasurePolicy, impl, tilesPolicy)
        NodeUpdater.set(setLocalMap, impl, tilesLocals)
        if (impl.inserting || impl.rememberedValue() != tilesKey) {
            KeyHashHelpers.applyKeyHash(tilesKey, impl, tilesKey, setKeyHash)
        }
        NodeUpdater.set(setModifier, impl, tilesMaterialized)
        val rowScope = RowScopeImpl.instance
        impl.startReplaceableGroup(1387045194)
        if (worldBitmap != null) {
            // Both tiles use weight 1.0f with fill true. With both bitmaps present they split the
            // row width equally; with only one, it takes the whole row; with neither, the row
            // stays empty.
            val tileModifier = ClipHelpers.clip(androidx.compose.foundation.layout.a_2.d(rowScope.weight(root, 1.0f, true), 1.0f),
                    RoundedShapes.rounded(12f))
            val tilePolicy = BoxLayouts.boxPolicy(topStart, false)
            val tileKey = impl.compoundKeyHash
            val tileLocals = impl.currentLocalMap()
            val tileMaterialized = ModifierMaterializer.materialize(impl, tileModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, impl, tilePolicy)
            NodeUpdater.set(setLocalMap, impl, tileLocals)
            if (impl.inserting || impl.rememberedValue() != tileKey) {
                KeyHashHelpers.applyKeyHash(tileKey, impl, tileKey, setKeyHash)
            }
            NodeUpdater.set(setModifier, impl, tileMaterialized)
            ImageComponents.image(BitmapImage(worldBitmap), "Welt", c_2.d(root, 1.0f), crop, impl, 25016)
            impl.end(true)
        }
        // Closes the world tile's replaceable group whether or not the tile was drawn.
        impl.end(false)
        impl.startReplaceableGroup(1387054569)
        if (symbolBitmap != null) {
            val tileModifier = ClipHelpers.clip(androidx.compose.foundation.layout.a_2.d(rowScope.weight(root, 1.0f, true), 1.0f),
                    RoundedShapes.rounded(12f))
            val tilePolicy = BoxLayouts.boxPolicy(topStart, false)
            val tileKey = impl.compoundKeyHash
            val tileLocals = impl.currentLocalMap()
            val tileMaterialized = ModifierMaterializer.materialize(impl, tileModifier)
            impl.startReusableNode()
            if (impl.inserting) {
                impl.createNode(nodeFactory)
            } else {
                impl.useNode()
            }
            NodeUpdater.set(setMeasurePolicy, impl, tilePolicy)
            NodeUpdater.set(setLocalMap, impl, tileLocals)
            if (impl.inserting || impl.rememberedValue() != tileKey) {
                KeyHashHelpers.applyKeyHash(tileKey, impl, tileKey, setKeyHash)
            }
            NodeUpdater.set(setModifier, impl, tileMaterialized)
            ImageComponents.image(BitmapImage(symbolBitmap), "Symbol", c_2.d(root, 1.0f), crop, impl, 25016)
            impl.end(true)
        }
        // Closes the symbol tile's group in the same way.
        impl.end(false)
        // The first end closes the tile row and the second closes the outer card column.
        impl.end(true)
        impl.end(true)
        // When a scope is returned, TriptychCardRestart receives all five data arguments,
        // including metadata, plus the original changed flags.
        val restartScope = impl.endRestartGroup()
        if (restartScope != null) {
            restartScope.updateBlock = TriptychCardRestart(worldBitmap, feelingBitmap, symbolBitmap, rating, metadata, changed)
        }
    }

    // Decodes a JSON array of Base64 images; entries that are no image are skipped, any parse error gives an empty list
    @JvmStatic
    fun decodeBitmaps(json: String?): List<Bitmap> {
        // result stays the empty list until the whole array has been decoded, and is replaced only
        // after the loop finishes.
        var result: List<Bitmap> = EmptyListValue.instance
        // A null input returns the empty list without any parsing.
        if (json == null) {
            return result
        }
        try {
            // JSONArray throws on text that is not a JSON array, which lands in the catch and
            // returns the empty list.
            val array = JSONArray(json)
            val list = ArrayList<Bitmap>()
            val length = array.length()
            for (index in 0 until length) {
                // Flag 0 is Base64.DEFAULT, and malformed Base64 throws IllegalArgumentException.
                // Because result is set only after the loop, one bad entry discards every bitmap
                // decoded before it: if the third of five entries fails, the method returns an
                // empty list, not two bitmaps.
                val bytes = Base64.decode(array.getString(index), 0)
                // decodeByteArray returns null for bytes that are not a decodable image. Such
                // entries are dropped and the remaining bitmaps keep their array order.
                val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size)
                if (bitmap != null) {
                    list.add(bitmap)
                }
            }
            result = list
        } catch (e: Exception) {
        }
        return result
    }

    @JvmStatic
    fun buildAnalysisTypes(composer: ComposerHandle): List<AnalysisTileConfig> {
        val impl = composer as UiComposer
        // The resource reads sit inside this replaceable group, which is closed by end(false)
        // before returning. A new list of six configs is built on every call.
        impl.startReplaceableGroup(-538096190)
        // The order is GENERAL, FREUD, JUNG, SPIRITUAL, BMA, VISION. Each entry pairs a type with
        // three strings, an icon and a color literal. GENERAL and VISION use the same literals as
        // the first and second colors of GRADIENT_BRUSH.
        val list = CollectionHelpers.listOfItems(
                AnalysisTileConfig(AnalysisType.GENERAL, ResourceHelpers.stringResource(impl, 2131886130),
                        ResourceHelpers.stringResource(impl, 2131887666), ResourceHelpers.stringResource(impl, 2131887666), ResourceHelpers.generalIcon(), GraphicsHelpers.colorFromLong(4281435391L)),
                AnalysisTileConfig(AnalysisType.FREUD, ResourceHelpers.stringResource(impl, 2131886129), ResourceHelpers.stringResource(impl, 2131887665),
                        ResourceHelpers.stringResource(impl, 2131887671), FreudIcons.freudIcon(), GraphicsHelpers.colorFromLong(4293956603L)),
                AnalysisTileConfig(AnalysisType.JUNG, ResourceHelpers.stringResource(impl, 2131886131), ResourceHelpers.stringResource(impl, 2131887667),
                        ResourceHelpers.stringResource(impl, 2131887672), JungIcons.jungIcon(), GraphicsHelpers.colorFromLong(4283354564L)),
                AnalysisTileConfig(AnalysisType.SPIRITUAL, ResourceHelpers.stringResource(impl, 2131886132), ResourceHelpers.stringResource(impl, 2131887668),
                        ResourceHelpers.stringResource(impl, 2131887668), ResourceHelpers.spiritualIcon(), GraphicsHelpers.colorFromLong(4286291957L)),
                AnalysisTileConfig(AnalysisType.BMA, ResourceHelpers.stringResource(impl, 2131886128), ResourceHelpers.stringResource(impl, 2131887664),
                        ResourceHelpers.stringResource(impl, 2131887670), BmaIcons.bmaIcon(), GraphicsHelpers.colorFromLong(4278630100L)),
                AnalysisTileConfig(AnalysisType.VISION, ResourceHelpers.stringResource(impl, 2131886140), ResourceHelpers.stringResource(impl, 2131887669),
                        ResourceHelpers.stringResource(impl, 2131886140), SharedHelpers.visionIcon(), GraphicsHelpers.colorFromLong(4288507903L)))
        impl.end(false)
        return list
    }

    // Reads an int field from a JSON object, 0 when missing or malformed
    @JvmStatic
    fun optIntFromJson(json: String?, key: String): Int {
        // value stays 0 unless parsing succeeds.
        var value = 0
        if (json == null) {
            return 0
        }
        try {
            // JSONObject throws on malformed text, which the catch turns into 0. optInt returns
            // the 0 fallback for a missing key or a value that cannot be read as a number, and
            // truncates decimals: {"n":3} gives 3, {"n":2.9} gives 2 and {"n":"x"} gives 0.
            value = JSONObject(json).optInt(key, 0)
        } catch (e: Exception) {
        }
        return value
    }
}
