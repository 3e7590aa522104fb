/*
 * Holds several placement bodies, a pay-button factory and a state-read check in one function
 * object, and picks which runs from a selector fixed at construction. The untyped slots are cast
 * to their expected types only inside the chosen branch, so a wrong constructor argument fails
 * when the object is invoked, not when it is built. Selectors 0 to 3 take a placement scope, 4
 * takes an Android context and returns the button, and any other value treats its argument as a
 * state being read.
 */
package app.compose.material

import A4.ServicesAvailability
import C4.Checks
import I4.ObjectWrapper
import J0.MeasureScope
import J0.Placeable
import J0.PlacementScope
import J4.DynamicModule
import J4.ModuleLoadException
import M.HorizontalScrollLayout
import M.TextFieldGeometry
import M.VerticalScrollLayout
import U4.PayButtonCreatorProxy
import X.FlowSpacing
import Y5.ButtonTheme
import Y5.ButtonType
import a0.DerivedState
import android.content.Context
import android.os.IBinder
import android.os.IInterface
import android.os.RemoteException
import android.text.TextUtils
import android.view.View
import com.google.android.gms.wallet.button.ButtonOptions
import com.google.android.gms.wallet.button.PayButton
import app.ui.attrs.IntRef
import i1.LayoutDirection
import java.io.Serializable
import java.util.ArrayList
import k0.StateObject
import kotlin.jvm.internal.Lambda
import t.ObjectIntMap
import z.Orientation

// Runs one of several function bodies, picked by [selector].
class SwitchLambda : Lambda<Any?>, Function1<Any?, Any?> {
    /**
     * Values 0 to 4 pick a branch; every other value falls through to the state-read check.
     */
    val selector: Int
    /**
     * index is the cross-axis size in branch 0 and goes to the scroller update in 1 and 2. It is
     * the total size given to the arrangement in 3, becomes a button option in 4, and is
     * subtracted from a counter otherwise.
     */
    val first: Any?
    val second: Any?
    val index: Int
    val third: Any?

    constructor(first: Serializable?, second: Any?, index: Int, third: Serializable?, selector: Int) : super(1) {
        this.selector = selector
        this.first = first
        this.second = second
        this.index = index
        this.third = third
    }

    constructor(first: Any?, second: Any?, third: Any?, index: Int, selector: Int) : super(1) {
        this.selector = selector
        this.first = first
        this.second = second
        this.third = third
        this.index = index
    }

    /**
     * Fixes selector to 3. first is the list of rows, each a list of placeables, and third holds
     * each row's y offset.
     */
    constructor(first: ArrayList<*>, second: MeasureScope, index: Int, third: ArrayList<*>) : super(1) {
        this.selector = 3
        val spacing = FlowSpacing.defaultSpacing
        this.first = first
        this.second = second
        this.index = index
        this.third = third
    }

    override fun invoke(o: Any?): Any? = when (selector) {
        0 -> {
            val scope = o as PlacementScope
            val placeables = first as Array<Placeable>
            // position indexes both the placeables and the x offsets in third, so third needs at
            // least as many entries as first.
            var position = 0
            for (measurable in placeables) {
                val next = position + 1
                val parentData = measurable.parentData
                val lineData = parentData as? LineParentData
                var alignment: AxisAlignment? = null
                val policy = second as ProfileSelectionState
                if (lineData != null) alignment = lineData.crossAxisAlignment
                val crossSize = index
                // An item's own alignment from its line parent data wins over the policy's. With a
                // cross size of 100 and an item 40 tall, either alignment receives a slack of 60.
                val y = alignment?.align(crossSize - measurable.height, LayoutDirection.Ltr)
                    ?: policy.verticalAlignment.align(0, crossSize - measurable.height)
                PlacementScope.place(scope, measurable, (third as IntArray)[position], y)
                position = next
            }
            Unit
        }
        1 -> {
            val scope = o as PlacementScope
            val layout = second as HorizontalScrollLayout
            val cursorOffset = layout.cursorOffset
            val holder = layout.textLayoutProvider.invoke()
            val textLayout = holder?.layoutResult
            val measureScope = first as MeasureScope
            val rtl = measureScope.layoutDirection == LayoutDirection.Rtl
            val placeable = third as Placeable
            val cursorRect = TextFieldGeometry.cursorRect(
                measureScope,
                cursorOffset,
                layout.transformedText,
                textLayout,
                rtl,
                placeable.width
            )
            val scroller = layout.scroller
            // The scroller is updated before its offset is read, so placement follows the current
            // cursor.
            scroller.update(Orientation.Horizontal, cursorRect, index, placeable.width)
            // An offset of 12.6 places the content at x = -13.
            PlacementScope.placeAt(scope, placeable, Math.round(-scroller.offset.floatValue()), 0)
            Unit
        }
        2 -> {
            val scope = o as PlacementScope
            val layout = second as VerticalScrollLayout
            val cursorOffset = layout.cursorOffset
            val holder = layout.textLayoutProvider.invoke()
            val textLayout = holder?.layoutResult
            val placeable = third as Placeable
            // Unlike the horizontal branch, the direction flag here is always false.
            val cursorRect = TextFieldGeometry.cursorRect(
                first as MeasureScope,
                cursorOffset,
                layout.transformedText,
                textLayout,
                false,
                placeable.width
            )
            val scroller = layout.scroller
            // Uses the placeable's height for the vertical axis, although the cursor rectangle
            // above was built with its width.
            scroller.update(Orientation.Vertical, cursorRect, index, placeable.height)
            PlacementScope.placeAt(scope, placeable, 0, Math.round(-scroller.offset.floatValue()))
            Unit
        }
        3 -> {
            val scope = o as PlacementScope
            val rows = first as ArrayList<*>
            val rowCount = rows.size
            for (rowIndex in 0 until rowCount) {
                val list = rows[rowIndex] as List<*>
                val itemCount = list.size
                val measureScope = second as MeasureScope
                // Every item except the last gets the spacing added, so widths of 30 and 40 with 8
                // pixels of spacing become 38 and 40.
                val widths = IntArray(itemCount) { itemIndex ->
                    (list[itemIndex] as Placeable).width +
                        if (itemIndex < list.lastIndex) measureScope.roundToPx(FlowSpacing.itemSpacing) else 0
                }
                val arrangement = Arrangement.Line
                val positions = IntArray(itemCount) { 0 }
                val layoutDirection = measureScope.layoutDirection
                // Fills positions with each item's offset within a total of index, following the
                // layout direction.
                arrangement.arrange(measureScope, index, widths, layoutDirection, positions)
                val placeCount = list.size
                for (placeIndex in 0 until placeCount) {
                    PlacementScope.place(
                        scope,
                        list[placeIndex] as Placeable,
                        positions[placeIndex],
                        ((third as ArrayList<*>)[rowIndex] as Number).toInt()
                    )
                }
            }
            Unit
        }
        4 -> {
            val context = o as Context
            var view: View? = null
            val button = PayButton(context, null)
            // The options are first written to the builder, then copied to the button's own
            // holder.
            val builder = ButtonOptions.b()
            val theme = (first as ButtonTheme).value
            val options = builder.value as ButtonOptions
            options.k = theme
            val type = (second as ButtonType).value
            options.e = type
            options.l = index
            val config = third as String?
            options.m = config
            val holder = button.k
            // A zero type or theme and a null config are not copied, so the holder keeps its
            // existing values for them; index is always copied.
            if (type != 0) {
                (holder.value as ButtonOptions).e = type
            }
            if (theme != 0) {
                (holder.value as ButtonOptions).k = theme
            }
            (holder.value as ButtonOptions).l = index
            if (config != null) {
                (holder.value as ButtonOptions).m = config
            }
            // Edit mode skips the availability check and the module loading and uses the holder's
            // options directly.
            if (!button.isInEditMode) {
                button.removeAllViews()
                val current = holder.value as ButtonOptions
                // A non-zero check result takes the direct path. A module-built view is tried only
                // when the result is 0 and config is non-empty.
                if (ServicesAvailability.instance.checkAvailable(button.context, 232100000) != 0) {
                    button.a(current)
                } else if (!TextUtils.isEmpty(current.m)) {
                    val buttonContext = button.context
                    Checks.check(buttonContext)
                    val module = try {
                        DynamicModule.load(buttonContext, DynamicModule.defaultStrategy)
                    } catch (e: ModuleLoadException) {
                        // A load failure here escapes as an IllegalStateException instead of
                        // reaching the catches below.
                        throw IllegalStateException(e)
                    }
                    try {
                        val binder: IBinder? = module.binder()
                        val creator: PayButtonCreatorProxy? = if (binder == null) {
                            null
                        } else {
                            val localInterface: IInterface? =
                                binder.queryLocalInterface("com.google.android.gms.wallet.button.IPayButtonCreator")
                            // An implementation in the same process is used as it is; otherwise
                            // the binder is wrapped in a proxy.
                            if (localInterface is PayButtonCreatorProxy) {
                                localInterface
                            } else {
                                PayButtonCreatorProxy(binder, "com.google.android.gms.wallet.button.IPayButtonCreator", 2)
                            }
                        }
                        if (creator != null) {
                            val contexts = arrayOf(module.moduleContext, buttonContext)
                            view = ObjectWrapper.unwrap(creator.createButton(ObjectWrapper(contexts), current)) as View?
                        }
                    } catch (e: RemoteException) {
                    } catch (e: ModuleLoadException) {
                    }
                    // If a call throws or no creator exists, view stays null and nothing is added.
                    button.l = view
                    if (view != null) {
                        button.addView(view)
                        button.l.setOnClickListener(button)
                    }
                }
            } else {
                button.a(holder.value as ButtonOptions)
            }
            button
        }
        else -> {
            // A read of the derived state held in first throws, because that state would be
            // reading itself.
            if (o === (first as DerivedState?)) {
                error("A derived state calculation cannot read itself")
            }
            if (o is StateObject) {
                // Keeps the smallest counter-minus-index value per state. A counter of 5 and an
                // index of 2 give 3, yet an existing entry of 1 stays. An absent entry counts as
                // Integer.MAX_VALUE, so the first read always stores its value.
                val invalidationCount = (second as IntRef).value - index
                val currentScope = third as ObjectIntMap
                val idx = currentScope.indexOf(o)
                val scopesInvalidated = if (idx >= 0) currentScope.values[idx] else Integer.MAX_VALUE
                currentScope.set(Math.min(invalidationCount, scopesInvalidated), o)
            }
            Unit
        }
    }
}
