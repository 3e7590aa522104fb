/*
 * Emits the content for the analysis screen's six reusable slots, one per companion instance, each
 * a TriFunction that takes a scope, a composer and changed flags. The kind passed to the
 * constructor fixes which branch of invoke runs for that instance: a delete icon row, two plain
 * labels, a section header, an emoji card, or an icon-and-label row with a weighted label. Every
 * branch first tests whether its group can be skipped, then draws into the given composer and
 * returns the Unit value. The two row branches open a layout node that must be closed with
 * end(true) before returning.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.ui.analysis

import actionicons.ActionIcons
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.c_2
import cards.EmojiCards
import checks.Preconditions
import composehelpers.KeyHashHelpers
import functions.TriFunction
import graphics.ColorValue
import graphics.GraphicsHelpers
import graphics.SolidFill
import helpers.SharedHelpers
import iconcache.IconCache
import lang.UnitValue
import layout.Arrangements
import layout.RowPolicyFactory
import material.IconComponents
import material.TextComponents
import material.ThemeColors
import material.ThemeLocals
import node.UiNodeSetters
import paths.PathCommands
import resources.ResourceHelpers
import runtime.ComposerHandle
import runtime.NodeUpdater
import runtime.UiComposer
import runtime.*
import material.*
import app.dream.data.SectionHeader
import text.FontWeightValues
import ui.Alignments
import ui.EmptyModifier
import ui.ModifierMaterializer
import vector.VectorDefaults
import vector.VectorIconBuilder

// Slot-Wiederverwendung
class AnalysisActionSlots(@JvmField val kind: Int) : TriFunction {

    // kind selects which button or list-item content is emitted
    override fun invoke(scope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        // modifierRoot is the starting modifier for branch 0, branch 4 and the else branch, and
        // unit is the value every branch returns, including on skip.
        val modifierRoot = EmptyModifier.instance
        val unit = UnitValue.instance
        // kind is matched as given, so any value other than 0 to 4 reaches the else branch,
        // including the 5 used by WEIGHTED_BUTTON.
        when (kind) {
            0 -> {
                val composer = composerArg as ComposerHandle
                val changed = (changedArg as Number).toInt()
                // Skipping is possible only when the changed bits under 0x51 equal exactly 16:
                // changed 16 qualifies, while 17 or 0 do not. Even then the composer must report
                // isSkipping before the group is jumped over and Unit returned. Every branch
                // repeats this test.
                if ((changed and 0x51) == 16) {
                    val impl = composer as UiComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                // The row spaces its children 8 apart and centers them vertically. The policy is
                // created before the node so that it can be set as soon as the node exists.
                val rowPolicy = RowPolicyFactory.create(Arrangements.spacedBy(8f), Alignments.centerVertically, composer, 54)
                val impl = composer as UiComposer
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentLocalMap()
                val modifier = ModifierMaterializer.materialize(composer, modifierRoot)
                val nodeFactory = UiNodeSetters.nodeFactory
                // Opens the row node. On first composition (inserting), a new node is made from
                // nodeFactory; otherwise the node already at this position is reused. The icon and
                // text emitted before impl.end(true) become its children.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(UiNodeSetters.setMeasurePolicy, composer, rowPolicy)
                NodeUpdater.set(UiNodeSetters.setLocalMap, composer, localMap)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                // The compound key hash is written only for a new node or when the value
                // remembered here differs from keyHash, so an unchanged position costs no write.
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    KeyHashHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                NodeUpdater.set(UiNodeSetters.setModifier, composer, modifier)
                // the delete icon is built once and cached
                var deleteIcon = IconCache.deleteIcon
                // IconCache.deleteIcon is shared static state, so only the first composition runs
                // this builder and every later one reuses the same vector. Edits to the path below
                // only show when the cache starts empty.
                if (deleteIcon == null) {
                    // Every path coordinate below stays between 3 and 21, inside the 24.0f values
                    // passed here.
                    val builder = VectorIconBuilder("Filled.Delete", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                    val fillType = VectorDefaults.defaultFillType
                    val fill = SolidFill(ColorValue.BLACK)
                    val path = PathCommands(5, 0.toByte())
                    // First closed subpath. From (6,19) the first relative curve ends at (8,21),
                    // the line runs to (16,21), the second curve ends at (18,19), and the straight
                    // edges close it over x 6 to 18 and y 7 to 21.
                    path.moveTo(6.0f, 19.0f)
                    path.curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                    path.horizontalLineToRelative(8.0f)
                    path.curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.verticalLineTo(7.0f)
                    path.horizontalLineTo(6.0f)
                    path.verticalLineToRelative(12.0f)
                    path.close()
                    // Second closed subpath: from (19,4) it steps through (15.5,4), (14.5,3),
                    // (9.5,3), (8.5,4) and (5,4), then down to y 6 and back, covering x 5 to 19
                    // and y 3 to 6.
                    path.moveTo(19.0f, 4.0f)
                    path.horizontalLineToRelative(-3.5f)
                    path.lineToRelative(-1.0f, -1.0f)
                    path.horizontalLineToRelative(-5.0f)
                    path.lineToRelative(-1.0f, 1.0f)
                    path.horizontalLineTo(5.0f)
                    path.verticalLineToRelative(2.0f)
                    path.horizontalLineToRelative(14.0f)
                    path.verticalLineTo(4.0f)
                    path.close()
                    // path.nodes carries both subpaths, so they are added as one path with a
                    // single solid black fill.
                    VectorIconBuilder.addPath(builder, path.nodes, fill)
                    deleteIcon = builder.build()
                    IconCache.deleteIcon = deleteIcon
                }
                // The icon and the label share the same color literal, so change both together.
                // The icon is emitted first and therefore comes before the label in the row.
                IconComponents.icon(deleteIcon, null, null, GraphicsHelpers.colorFromLong(4294929259L), composer, 3120, 4)
                TextComponents.text(ResourceHelpers.stringResource(composer, 2131886224), null, GraphicsHelpers.colorFromLong(4294929259L), 0L, null, FontWeightValues.buttonWeight, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131034)
                // Closes the row node opened by startReusableNode. The icon and text above belong
                // to the row only because they are emitted before this call.
                impl.end(true)
                return unit
            }
            1 -> {
                val composer = composerArg as ComposerHandle
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as UiComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                // The label color is the secondaryContent of the ThemeColors currently provided
                // through ThemeLocals.localColors, so it follows whichever theme is active.
                val label = ResourceHelpers.stringResource(composer, 2131886305)
                val colorsLocal = ThemeLocals.localColors
                TextComponents.text(label, null, ((composer as UiComposer).consume(colorsLocal) as ThemeColors).secondaryContent, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, composer, 0, 0, 131066)
                return unit
            }
            2 -> {
                val composer = composerArg as ComposerHandle
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as UiComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                // Apart from the string and the composer, every argument is left at a zero or null
                // value.
                TextComponents.text(ResourceHelpers.stringResource(composer, 2131886238), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070)
                return unit
            }
            3 -> {
                val composer = composerArg as ComposerHandle
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as UiComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                // The lambda closes over the two resource strings and is invoked at once with this
                // composer and changed flags 0. SectionHeader is therefore drawn inside this slot,
                // with the title first and the subtitle second.
                val title = ResourceHelpers.stringResource(composer, 2131887076); val subtitle = ResourceHelpers.stringResource(composer, 2131887075); val header: @androidx.compose.runtime.Composable () -> Unit = { SectionHeader(title, subtitle) }; @Suppress("UNCHECKED_CAST") (header as (ComposerHandle, Int) -> Unit)(composer, 0)
                return unit
            }
            4 -> {
                val composer = composerArg as ComposerHandle
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as UiComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                // The emoji is followed by two resource strings in this order, and the modifier is
                // derived from modifierRoot with the values 16f and 8f.
                EmojiCards.emojiCard("\ud83d\udcd6", ResourceHelpers.stringResource(composer, 2131886355), ResourceHelpers.stringResource(composer, 2131886353),
                        androidx.compose.foundation.layout.a_2.m(modifierRoot, 16f, 8f), null, composer, 3078, 16)
                return unit
            }
            else -> {
                val composer = composerArg as ComposerHandle
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x51) == 16) {
                    val impl = composer as UiComposer
                    if (impl.isSkipping()) {
                        impl.skipToGroupEnd()
                        return unit
                    }
                }
                // Same 8 spacing and vertical centering as branch 0, but the row's modifier starts
                // from c_2.e applied to modifierRoot with 1.0f instead of the bare modifierRoot.
                val spacing = Arrangements.spacedBy(8f)
                val vertical = Alignments.centerVertically
                val fillModifier = c_2.e(modifierRoot, 1.0f)
                val rowPolicy = RowPolicyFactory.create(spacing, vertical, composer, 54)
                val impl = composer as UiComposer
                val keyHash = impl.compoundKeyHash
                val localMap = impl.currentLocalMap()
                val materialized = ModifierMaterializer.materialize(composer, fillModifier)
                val nodeFactory = UiNodeSetters.nodeFactory
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                NodeUpdater.set(UiNodeSetters.setMeasurePolicy, composer, rowPolicy)
                NodeUpdater.set(UiNodeSetters.setLocalMap, composer, localMap)
                val setKeyHash = UiNodeSetters.setCompositeKeyHash
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    KeyHashHelpers.applyKeyHash(keyHash, impl, keyHash, setKeyHash)
                }
                NodeUpdater.set(UiNodeSetters.setModifier, composer, materialized)
                // The icon is fetched from ActionIcons.weightedButtonIcon on each composition. It
                // shares its color literal with labelColor below, so the two must be changed
                // together.
                IconComponents.icon(ActionIcons.weightedButtonIcon(), null, null, GraphicsHelpers.colorFromLong(4281435391L), composer, 3120, 4)
                val label = ResourceHelpers.stringResource(composer, 2131886226)
                val labelColor = GraphicsHelpers.colorFromLong(4281435391L)
                val weight = FontWeightValues.buttonWeight
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // The label carries a LayoutWeightElement with weight 1.0f and fill true. clampMax
                // against Float.MAX_VALUE leaves the 1.0f unchanged, so the label takes the row
                // width left after the icon and the 8 spacing.
                TextComponents.text(label, LayoutWeightElement(SharedHelpers.clampMax(1.0f, Float.MAX_VALUE), true), labelColor, 0L, null, weight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 196992, 0, 131032)
                // Closes the row node, after both children have been emitted.
                impl.end(true)
                return unit
            }
        }
    }

    /**
     * One shared instance per kind, 0 to 5, each created once with the companion. Code that refers
     * to a constant always gets the same object for that kind.
     */
    companion object {
        @JvmField
        val DELETE_ICON_BUTTON = AnalysisActionSlots(0)

        @JvmField
        val TEXT_BUTTON_LABEL = AnalysisActionSlots(1)

        @JvmField
        val TEXT_BUTTON_SECONDARY = AnalysisActionSlots(2)

        @JvmField
        val HEADER_ITEM = AnalysisActionSlots(3)

        @JvmField
        val BOOK_ITEM = AnalysisActionSlots(4)

        @JvmField
        val WEIGHTED_BUTTON = AnalysisActionSlots(5)
    }
}
