/*
 * One class plays five roles, and each constructor picks one by storing different objects in the
 * shared fields owner, shader, blendMode, hiddenViews and pathEffect. Role 4 wraps a Paint and
 * turns integer codes into Paint settings. Role 1 wraps a RecyclerView host and keeps a bit set of
 * hidden children, so visible indices can be mapped to raw ones. Role 2 keeps index-aligned raw
 * and display strings from an ItemSource, role 0 runs requests in a coroutine context, and role 3
 * resolves type parameters through a memoized lookup. Every method casts the fields to the types
 * its own constructor stored, so calling a method built for another role throws
 * ClassCastException.
 */
package app.drawing

import android.graphics.Paint
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.callbacks.Callback
import app.choices.ItemSource
import app.descriptors.DeclarationDescriptor
import app.descriptors.TypeParameterDescriptor
import app.dispatch3.ActionDispatcher
import app.errors.ErrorMessages
import app.forms.FieldSource
import app.graphics.Effect
import app.graphics.Filter
import app.graphics.PaintValues
import app.lazy.ResolverComponents
import app.lazy.TypeParameterResolver
import app.logging.Logger
import app.logging.Loggers
import app.owners.TypeParameterOwner
import app.resolve.ResolverContext
import app.storage.MemoizedFunction
import app.structure.JavaTypeParameter
import app.support.ChildBits
import app.support.ViewHolderHost
import app.typeparams.LazyTypeParameter
import app.view.walk.ViewRegistry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.LinkedHashMap
import kotlin.coroutines.CoroutineContext

// One holder for several roles; [kind] tells which constructor built it.
class PaintHolder : FieldSource, TypeParameterResolver {
    /**
     * Set to 0 through 4 by the constructors; in the code shown, only toString reads it.
     */
    @JvmField val kind: Int
    /**
     * The main object for the role: a Paint, ViewHolderHost, raw string list, CoroutineContext or
     * ResolverContext.
     */
    @JvmField val owner: Any?
    @JvmField var shader: Any? = null
    /**
     * Holds the last applied blend code in the paint role, the label in role 2, the index offset
     * in role 3, and a value passed to RequestRunner in role 0.
     */
    @JvmField var blendMode = 0
    /**
     * Holds the hidden-view list, the raw items, the retry policy or the parameter index map,
     * depending on role; setColorFilter2 also stores its filter here.
     */
    @JvmField var hiddenViews: Any? = null
    @JvmField var pathEffect: Any? = null

    /**
     * blendMode starts at 3, so setBlendMode leaves the Paint alone for any code that PaintValues
     * counts as the same as 3.
     */
    constructor(paint: Paint) {
        kind = 4
        owner = paint
        blendMode = 3
    }

    /**
     * Starts with an empty bit set and no hidden views, so every child counts as visible.
     */
    constructor(host: ViewHolderHost) {
        kind = 1
        blendMode = 0
        owner = host
        shader = ChildBits()
        hiddenViews = ArrayList<View>()
    }

    /**
     * The first item of each pair becomes the raw list (shared by owner and hiddenViews) and the
     * second becomes the display list (shared by shader and pathEffect); getFilteredValue relies
     * on the two lists being index-aligned.
     */
    constructor(source: ItemSource) {
        kind = 2
        owner = source.items().map { it.first as String }
        val displayItems = source.items().map { it.second as String }
        shader = displayItems
        blendMode = source.label()
        hiddenViews = owner
        pathEffect = displayItems
    }

    /**
     * The retry policy is built with 0, and blendMode 3 is what collectOn later forwards to
     * RequestRunner.
     */
    constructor(
        workContext: CoroutineContext = Dispatchers.IO,
        logger: Logger = Loggers.DEFAULT
    ) {
        kind = 0
        owner = workContext
        shader = DefaultConnector
        hiddenViews = RetryPolicy(0)
        blendMode = 3
        pathEffect = logger
    }

    /**
     * Records each type parameter's position in declaration order, so [T, U] gives {T=0, U=1}; the
     * LinkedHashMap keeps that order, and a repeated key keeps its later index.
     */
    constructor(
        c: ResolverContext,
        containingDeclaration: DeclarationDescriptor?,
        typeParameterOwner: TypeParameterOwner,
        indexOffset: Int
    ) {
        kind = 3
        owner = c
        shader = containingDeclaration
        blendMode = indexOffset
        val typeParameters = typeParameterOwner.typeParameters
        val indices = LinkedHashMap<Any?, Int>()
        var i = 0
        for (typeParameter in typeParameters) {
            indices[typeParameter] = i
            i++
        }
        hiddenViews = indices
        // The memoized function caches one result per key and is what resolveTypeParameter queries
        // first.
        pathEffect = ((owner as ResolverContext).components as ResolverComponents).storageManager
            .memoize(Callback(this, 16))
    }


    /**
     * Inverse of setStrokeCap2: ROUND gives 1, SQUARE gives 2, and BUTT gives 0.
     */
    fun getCapFlag(): Int {
        val paint = owner as Paint
        return when (paint.strokeCap) {
            Paint.Cap.ROUND -> 1
            Paint.Cap.SQUARE -> 2
            else -> 0
        }
    }

    /**
     * Inverse of setStrokeJoin2: ROUND gives 1, BEVEL gives 2, and MITER gives 0.
     */
    fun getJoinFlag(): Int {
        val paint = owner as Paint
        return when (paint.strokeJoin) {
            Paint.Join.ROUND -> 1
            Paint.Join.BEVEL -> 2
            else -> 0
        }
    }

    /**
     * The stored code is updated before it is applied; API 29 and later use Paint.blendMode, and
     * older versions use a PorterDuffXfermode.
     */
    fun setBlendMode(k1: Int) {
        if (!PaintValues.sameBlendMode(blendMode, k1)) {
            blendMode = k1
            if (Build.VERSION.SDK_INT >= 29) {
                (owner as Paint).blendMode = PaintValues.toBlendMode(k1)
            } else {
                (owner as Paint).setXfermode(PorterDuffXfermode(PaintValues.toPorterDuffMode(k1)))
            }
        }
    }

    fun setColor2(f1: Long) {
        (owner as Paint).color = PaintValues.toArgb(f1)
    }

    /**
     * A null filter clears the Paint's color filter.
     */
    fun setColorFilter2(n1: Filter?) {
        hiddenViews = n1
        (owner as Paint).setColorFilter(n1?.nativeFilter)
    }


    /**
     * Math.rint rounds half to even, so 0.5 gives 127.5, which becomes 128; values outside 0..1
     * are not clamped here.
     */
    fun setAlpha2(f: Float) {
        val i = Math.rint((255.0f * f).toDouble()).toInt()
        (owner as Paint).alpha = i
    }

    /**
     * Any quality code other than 0 turns bitmap filtering on.
     */
    fun setFilterBitmap2(i: Int) {
        (owner as Paint).isFilterBitmap = !PaintValues.sameFilterQuality(i, 0)
    }

    /**
     * Only code 1 selects STROKE; every other code fills.
     */
    fun setStyle2(i: Int) {
        val style = if (i == 1) Paint.Style.STROKE else Paint.Style.FILL
        (owner as Paint).style = style
    }

    fun setShader2(s: Shader?) {
        shader = s
        (owner as Paint).shader = s
    }

    /**
     * Unknown codes fall back to BUTT, the same as code 0.
     */
    fun setStrokeCap2(i: Int) {
        val cap =when {
            PaintValues.sameCap(i, 2) -> Paint.Cap.SQUARE
            PaintValues.sameCap(i, 1) -> Paint.Cap.ROUND
            PaintValues.sameCap(i, 0) -> Paint.Cap.BUTT
            else -> Paint.Cap.BUTT
        }
        (owner as Paint).strokeCap =cap
    }

    /**
     * Unknown codes fall back to MITER, the same as code 0.
     */
    fun setStrokeJoin2(i: Int) {
        val join = when {
            PaintValues.sameJoin(i, 0) -> Paint.Join.MITER
            PaintValues.sameJoin(i, 2) -> Paint.Join.BEVEL
            PaintValues.sameJoin(i, 1) -> Paint.Join.ROUND
            else -> Paint.Join.MITER
        }
        (owner as Paint).strokeJoin = join
    }

    fun setStrokeWidth2(f: Float) {
        (owner as Paint).strokeWidth = f
    }

    fun setPathEffect2(o: Effect?) {
        pathEffect = o
        (owner as Paint).setPathEffect(o?.nativeEffect)
    }


    // Maps an index among the non-hidden children to the raw child index.
    fun toRawIndex(i: Int): Int {
        // Negative visible indices have no raw position.
        if (i < 0) {
            return -1
        }
        val childCount = (owner as ViewHolderHost).recyclerView.childCount
        var j = i
        while (j < childCount) {
            val m = shader as ChildBits
            // j minus the hidden count before j is the number of visible children before j, and c
            // is how many more are still needed. Example: with only raw 1 hidden and i=1, j=1
            // gives c=1-(1-0)=0.
            val c = i - (j - m.countOnesBefore(j))
            if (c == 0) {
                // Once the count matches, hidden slots at j are skipped; in the example j moves
                // from 1 to 2, and raw index 2 is returned.
                while (m.get(j)) {
                    j++
                }
                return j
            }
            // Jumping by c can never overshoot, because each of those c slots adds at most one
            // visible child.
            j += c
        }
        return -1
    }

    /**
     * Uses the raw index with no hidden-child translation, unlike getVisibleView.
     */
    fun getChildAt(i: Int): View? {
        val recyclerView = (owner as ViewHolderHost).recyclerView
        return recyclerView.getChildAt(i)
    }

    fun getChildCount(): Int {
        return (owner as ViewHolderHost).recyclerView.childCount
    }

    /**
     * Saves the holder's pending accessibility state, or its current one if none is pending, in
     * oldPosition, then sets state 4. If recyclerView.O() is true, the change is queued through
     * pendingAccessibilityState and C0 rather than applied directly.
     */
    fun hideView(view: View) {
        (hiddenViews as ArrayList<View>).add(view)
        val host = owner as ViewHolderHost
        val holder = RecyclerView.L(view)
        holder?.let {
            val pending = holder.pendingAccessibilityState
            val itemView = holder.itemView
            if (pending != -1) {
                holder.oldPosition = pending
            } else {
                ViewRegistry.views
                holder.oldPosition = itemView.importantForAccessibility
            }
            val recyclerView = host.recyclerView
            if (recyclerView.O()) {
                holder.pendingAccessibilityState = 4
                recyclerView.C0.add(holder)
            } else {
                ViewRegistry.views
                itemView.importantForAccessibility = 4
            }
        }
    }

    /**
     * Only views that are in the hidden list are restored, to the state hideView saved;
     * oldPosition is then reset to 0.
     */
    fun unhideView(view: View) {
        if ((hiddenViews as ArrayList<View>).remove(view)) {
            val host = owner as ViewHolderHost
            val holder = RecyclerView.L(view)
            holder?.let {
                val p = holder.oldPosition
                val recyclerView = host.recyclerView
                if (recyclerView.O()) {
                    holder.pendingAccessibilityState = p
                    recyclerView.C0.add(holder)
                } else {
                    ViewRegistry.views
                    holder.itemView.importantForAccessibility = p
                }
                holder.oldPosition = 0
            }
        }
    }

    override fun getValueAt(i: Int): String {
        return (shader as ArrayList<String>).get(i)
    }

    /**
     * Returns the display value at the raw value's index; for raw [a, b] and display [A, B], "b"
     * gives "B" and an unknown "z" gives "A", the first entry.
     */
    override fun getFilteredValue(rawValue: String): String {
        return if ((owner as ArrayList<String>).contains(rawValue)) {
            (shader as ArrayList<String>).get((owner as ArrayList<String>).indexOf(rawValue))
        } else {
            (shader as ArrayList<String>).get(0)
        }
    }

    /**
     * Runs the runner as the withContext block in the stored context (Dispatchers.IO by default),
     * suspending until it returns its result.
     */
    suspend fun collectOn(request: Request): Any? {
        val retryCodes = request.retryCodes()
        val dispatcher = ActionDispatcher(2, this, request)
        val runner = RequestRunner(dispatcher, retryCodes, blendMode, this, null)
        return withContext(owner as CoroutineContext, runner)
    }

    /**
     * A negative index appends at the end. The bit is inserted before hideView and addView, so the
     * bit set stays aligned with the raw child positions.
     */
    fun attachView(view: View, i: Int, hidden: Boolean) {
        val a: ViewGroup = (owner as ViewHolderHost).recyclerView
        val i1 = if (i < 0) a.childCount else toRawIndex(i)
        (shader as ChildBits).insert(i1, hidden)
        if (hidden) {
            hideView(view)
        }
        a.addView(view, i1)
        RecyclerView.L(view)
    }

    /**
     * Translates the index and inserts the bit like attachView, then requires the holder to be
     * temporarily detached or removed before clearing flag 0x100, which detachViewAt sets.
     */
    fun attachViewWithParams(view: View, i: Int, lP: ViewGroup.LayoutParams?, hidden: Boolean) {
        val a = (owner as ViewHolderHost).recyclerView
        val i1 = if (i < 0) a.childCount else toRawIndex(i)
        (shader as ChildBits).insert(i1, hidden)
        if (hidden) {
            hideView(view)
        }

        val holder = RecyclerView.L(view)
        if (holder != null) {
            require(holder.isTmpDetached() || holder.isRemoved()) {
                ErrorMessages.withLabel(a, StringBuilder("Called attach on a child which is not detached: ").append(holder))
            }
            if (RecyclerView.J0) {
                holder.toString()
            }
            holder.flags = holder.flags and 0x100.inv()
        } else if (RecyclerView.I0) {
            throw IllegalArgumentException(
                ErrorMessages.withLabel(
                    a,
                    StringBuilder("No ViewHolder found for child: ").append(view).append(", index: ").append(i1)
                )
            )
        }
        RecyclerView.a(a, view, i1, lP)
    }
    /**
     * Removes the bit for the child before reading it, then marks the holder with flag 256, which
     * attachViewWithParams later clears.
     */
    fun detachViewAt(i: Int) {
        val i1 = toRawIndex(i)
        (shader as ChildBits).remove(i1)
        val a = (owner as ViewHolderHost).recyclerView
        val childAt = a.getChildAt(i1)
        if (childAt != null) {
            val holder = RecyclerView.L(childAt)
            holder?.let {
                require(!holder.isTmpDetached() || holder.isRemoved()) {
                    ErrorMessages.withLabel(a, StringBuilder("called detach on an already detached child ").append(holder))
                }
                if (RecyclerView.J0) {
                    holder.toString()
                }
                holder.addFlags(256)
            }
        } else if (RecyclerView.I0) {
            throw IllegalArgumentException(ErrorMessages.withLabel(a, StringBuilder("No view at offset ").append(i1)))
        }
        RecyclerView.b(a, i1)
    }

    override fun isOptional(): Boolean = false
    override fun isEnabled(): Boolean = false
    /**
     * Role 1 reports the bit set and the hidden count; other roles use the default string.
     */
    override fun toString(): String {
        return when (kind) {
            1 -> "${shader.toString()}, hidden list:${(hiddenViews as ArrayList<View>).size}"
            else->super.toString()
        }
    }

    /**
     * An out-of-range visible index maps to -1, for which ViewGroup.getChildAt gives null.
     */
    fun getVisibleView(i: Int):View? {
        val i1 = toRawIndex(i)
        return ((owner as ViewHolderHost).recyclerView.getChildAt(i1))
    }

    /**
     * Raw child count minus the number of hidden views.
     */
    fun getVisibleCount(): Int = (owner as ViewHolderHost).recyclerView.childCount - (hiddenViews as ArrayList<View>).size


    /**
     * In role 2 this is the ItemSource label stored in blendMode.
     */
    override fun getLabel(): Int {
        return blendMode
    }

    /**
     * Tries the memoized lazy lookup first and falls back to the context's own resolver when it
     * returns null.
     */
    override fun resolveTypeParameter(javaTypeParameter: JavaTypeParameter): TypeParameterDescriptor? {
        val t: TypeParameterDescriptor? =
            (pathEffect as MemoizedFunction<JavaTypeParameter, *>).invoke(javaTypeParameter) as LazyTypeParameter?
        return t ?: ((owner as ResolverContext).typeParameterResolver as TypeParameterResolver)
            .resolveTypeParameter(javaTypeParameter)
    }

    override fun getDisplayItems(): ArrayList<*> {
        return (pathEffect as ArrayList<*>)
    }

    override fun getRawItems(): List<*> {
        return (hiddenViews as ArrayList<*>)
    }

}
