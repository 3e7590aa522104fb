/*
 * Wraps one helper object behind many unrelated callback and adapter interfaces. Each constructor
 * sets a numeric `kind` and stores a `delegate` of a particular type. Each interface method casts
 * `delegate` to the type it expects and forwards to it, so only the methods that match the
 * constructor used will work; the others fail on the cast. Only `onMenuModeChange`,
 * `onMenuItemSelected` and `toString` branch on `kind`. The other methods rely on the caller
 * having built the instance with the matching constructor.
 */
package app.delegates

import actionbar.ToolbarBar
import annotations.AnnotationArgVisitor
import annotations.ArrayArgVisitor
import autofill.AutofillHook
import bitmaps.BitmapStore
import cardmodel.BinRange
import cardmodel.CardNetwork
import cards.RangeResultListener
import constants.ClassLiteral
import decoding.CharsetReader
import diskcache.CacheEditor
import fieldformat.NamedValueDirective
import fields.SettableField
import imagecache.DiskCacheLoader
import imagecache.ImageFormat
import injection.DependencySource
import jose.SignedHeader
import lrucache.CacheSnapshot
import lrucache.LruDiskCache
import masking.MaskedField
import menus.CascadingPopup
import menus.MenuCallback
import menus.MenuEntry
import menus.MenuInfo
import menus.MenuModel
import menus.PresenterCallback
import menus.SubMenuModel
import packages.LazyPackageFragment
import params.decodeParameters
import providers.LazyRef
import reflection.ReflectUtils
import roomquery.PooledQuery
import scrolling.ScrollStateListener
import services.Dependency
import sqlquery.BindableQuery
import sqlquery.QueryProgram
import store.ElementStore
import stringvalues.StringValuesView
import symbols.SymbolClassId
import symbols.SymbolName
import textmapping.OffsetMapper
import textview.TextViewWrapper
import tracker.TableVersionCollector
import viewsupport.InsetsListener
import viewsupport.SubmenuCloseRunnable
import viewsupport.WindowInsetsWrapper
import visitors.ArrayArgCollector
import widgetmenu.ActionMenuHandler
import widgetmenu.DeleteEmptyListener
import widgetmenu.HoverListener

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.SystemClock
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.b0_2

import com.google.android.material.appbar.AppBarLayout
import com.google.gson.internal.ObjectConstructor
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.StripeEditText

import io.ktor.utils.io.jvm.javaio.i_2

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update

import java.io.BufferedOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.util.Collections
import java.util.Objects
import kotlin.math.min

open class TaggedDelegate :
    ValuesBuilder,
    BindableQuery,
    InsetsListener,
    AutofillHook,
    SettableField<Any?, String>,
    ObjectConstructor<Any?>,
    BitmapStore,
    MenuCallback,
    ScrollStateListener,
    HoverListener,
    DependencySource,
    OffsetMapper,
    RangeResultListener,
    AnnotationArgVisitor,
    PresenterCallback,
    DeleteEmptyListener {

    /**
     * Set once by every constructor. It is read only to pick the toolbar branch (16) and the
     * package fragment text (18).
     */
    @JvmField
    val kind: Int

    /**
     * Holds the wrapped object whose type decides which methods can be called. The `(kind, Char)`
     * constructor leaves it null, so every method that casts it fails on such an instance.
     */
    @JvmField
    var delegate: Any? = null

    /**
     * `marker` is never read. It only gives this overload a signature distinct from the other
     * `Int`-taking constructors.
     */
    constructor(kind: Int, marker: Char) {
        this.kind = kind
    }

    constructor(context: Context) {
        kind = 15
        // `lazy` defers building the disk cache until `putBitmap` first reads `value`.
        delegate = lazy(DiskCacheLoader(this, context, 10485760L))
    }

    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    constructor(encodedParametersBuilder: EncodedValuesBuilder) {
        kind = 0
        delegate = encodedParametersBuilder
    }

    constructor(backUpTarget: StripeEditText) {
        kind = 21
        delegate = backUpTarget
    }

    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        // Kind 13 gets an empty set, which `hasOnlyKnownTags` treats as "no extra known names".
        // Every other kind gets a fresh `ElementStore`.
        when (kind) {
            13 -> delegate = Collections.emptySet<Any>()
            else -> delegate = ElementStore(10)
        }
    }

    constructor(packageFragment: LazyPackageFragment) {
        kind = 18
        delegate = packageFragment
    }

    constructor(view: TextView) {
        kind = 8
        delegate = TextViewWrapper(view)
    }

    constructor(input: i_2) {
        kind = 27
        delegate = CharsetReader(input, Charsets.UTF_8)
    }

    constructor(tableCount: Int) {
        kind = 6
        // Holds one version counter per table id, starting at 0. `bumpTableVersions` updates it
        // and `collectState` reads it.
        delegate = MutableStateFlow(IntArray(tableCount))
    }

    companion object {
        /** Picks the [Bitmap.CompressFormat] whose extensions match the end of [url]. */
        @JvmStatic
        fun compressFormatFor(url: String): Bitmap.CompressFormat {
            // Formats are tried in `IMAGE_FORMATS` order, and the first with any extension
            // matching the URL's suffix (case-insensitively) wins. A URL that matches none throws
            // instead of returning a default.
            return ImageFormat.IMAGE_FORMATS.firstOrNull { format ->
                format.extensions.firstOrNull { extension -> url.endsWith(extension, ignoreCase = true) } != null
            }?.format
                ?: throw IllegalArgumentException("Unexpected image format: $url")
        }
    }

    /**
     * Requires the flow stored by the `tableCount` constructor. Collecting a state flow never
     * completes normally, hence the `Nothing` return.
     */
    suspend fun collectState(collector: TableVersionCollector): Nothing =
        (delegate as MutableStateFlow<IntArray>).collect(collector)

    fun hasOnlyKnownTags(header: SignedHeader): Boolean {
        // A header without critical parameters passes at once.
        val set: Set<String> = header.criticalParams ?: return true
        for (str in set) {
            // Each critical name must be "b64" or appear in the delegate set. For example, {"b64",
            // "x"} with an empty delegate set returns false.
            if (!setOf("b64").contains(str) && !(delegate as Set<String>).contains(str)) {
                return false
            }
        }
        return true
    }

    fun bumpTableVersions(tableIds: Set<Int>) {
        // An empty set skips `update`, so no new array replaces the current one. Example: versions
        // [0, 3, 1] with ids {1, 5} become [0, 4, 1]. Id 5 is outside the array and is ignored.
        if (!tableIds.isEmpty()) {
            (delegate as MutableStateFlow<IntArray>).update { tableVersions ->
                IntArray(tableVersions.size) { id ->
                    (if (tableIds.contains(id)) 1 else 0) + tableVersions[id]
                }
            }
        }
    }

    @Suppress("NewApi")
    fun notifyViewVisibilityChanged2(view: View, virtualId: Int, isVisible: Boolean) {
        // The virtual-view overload is only called on API 27 and above; on older versions the call
        // does nothing.
        if (Build.VERSION.SDK_INT >= 27) {
            (delegate as AutofillManager).notifyViewVisibilityChanged(view, virtualId, isVisible)
        }
    }

    fun removeLastCharacter() {
        (delegate as StripeEditText).apply {
            var formattedNumberString = text?.toString().orEmpty()

            // Only text longer than one character is shortened, for example "4242" to "424". A
            // single character is kept, but focus and cursor still move.
            if (formattedNumberString.length > 1) {
                formattedNumberString =
                    formattedNumberString.substring(0, formattedNumberString.length - 1)
                setText(formattedNumberString)
            }

            // move the cursor to the end of the text
            requestFocus()
            setSelection(length())
        }
    }

    fun putBitmap(key: String, bitmap: Bitmap) {
        // The cache entry name is the decimal `hashCode` of `key`, not the key itself. Both the
        // lookup and the edit use this same derived name.
        val digest = key.hashCode().toString()
        val diskCache = delegate as Lazy<LruDiskCache?>
        var snapshot: CacheSnapshot? = null
        try {
            // A read error is treated like a cache miss, so the method goes on to write.
            snapshot = diskCache.value?.get(key.hashCode().toString())
        } catch (e: IOException) {
        }
        if (snapshot != null) {
            // already cached, nothing to write
            snapshot.close()
            return
        }

        var editor: CacheEditor? = null
        try {
            // A missing cache or a null editor ends the call without writing anything.
            val current = diskCache.value?.edit(digest) ?: return
            editor = current

            val format = compressFormatFor(key)
            // PNG is stored at quality 100, and JPEG and WEBP at 80.
            val quality =
                when (format) {
                    Bitmap.CompressFormat.PNG -> 100
                    Bitmap.CompressFormat.JPEG, Bitmap.CompressFormat.WEBP -> 80
                    else -> throw IllegalArgumentException("Unexpected compress format: $format")
                }

            // `use` closes the buffered stream before `commit` or `abort` runs. The boolean from
            // `compress` decides which of the two is called.
            val compressed = BufferedOutputStream(current.outputStream(), 8192).use { out ->
                bitmap.compress(format, quality, out)
            }
            if (compressed) {
                diskCache.value?.flush()
                current.commit()
            } else {
                current.abort()
            }
        } catch (e: IOException) {
            // On a write error the edit is aborted. Any failure of that abort is swallowed, so
            // `putBitmap` does not throw `IOException`.
            runCatching { editor?.abort() }
        }
    }

    override fun putValues(name: String, values: List<String>) {
        (delegate as EncodedValuesBuilder).putValues(
            name.encodeQueryComponent(false),
            values.map { it.encodeQueryComponent(true) }
        )
    }

    fun putValue(name: String, value: String) {
        (delegate as EncodedValuesBuilder).append(name.encodeQueryComponent(false), value.encodeQueryComponent(true))
    }

    /**
     * Requires a `Constructor` delegate and calls it with no arguments. Each reflection failure is
     * rethrown as `RuntimeException`. For `InvocationTargetException`, the cause (the exception
     * the constructor itself threw) becomes the new exception's cause.
     */
    override fun construct(): Any? {
        val constructor = delegate as Constructor<*>
        try {
            return constructor.newInstance()
        } catch (e: InstantiationException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectUtils.describeConstructor(constructor) + "' with no args",
                e
            )
        } catch (e: InvocationTargetException) {
            throw RuntimeException(
                "Failed to invoke constructor '" + ReflectUtils.describeConstructor(constructor) + "' with no args",
                e.cause
            )
        } catch (e: IllegalAccessException) {
            throw RuntimeException(
                "Unexpected IllegalAccessException occurred (Gson 2.10.1). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.",
                e
            )
        }
    }

    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        // Closing a submenu first closes its whole root menu, then reports the close to the
        // handler's callback, if one is set.
        if (menu is SubMenuModel) {
            menu.parentMenu.rootMenu().close(false)
        }
        (delegate as ActionMenuHandler).callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    override fun onItemHoverExit(menu: MenuModel, item: MenuEntry) {
        (delegate as CascadingPopup).hoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun sql(): String? {
        return (delegate as PooledQuery).sql
    }

    override fun onOpenSubMenu(subMenu: MenuModel): Boolean {
        val handler = delegate as ActionMenuHandler
        // The handler's own menu is never reported as opened. Other menus must be `SubMenuModel`,
        // or the cast throws. The result is false when no callback is set.
        if (subMenu === handler.menu) return false
        (subMenu as SubMenuModel).item
        return handler.callback?.onOpenSubMenu(subMenu) ?: false
    }

    override fun entries(): Set<Map.Entry<String, List<String>>> {
        // Gives a decoded view of the same encoded builder that `putValues` writes to.
        return (decodeParameters(delegate as EncodedValuesBuilder) as StringValuesView).entries()
    }

    /**
     * Maps an offset in masked text back to raw input by removing each non-'#' mask character
     * before it. Example with mask "## ##": offset 3 becomes 2. Offset 6, which is past the mask
     * length of 5, becomes 4, because one extra position is removed for text beyond the mask.
     */
    override fun transformedToOriginal(offset: Int): Int {
        val mask = (delegate as MaskedField).config.mask
        var result = offset
        if (mask != null && result != 0) {
            // count the non-placeholder characters before the offset
            val separators = mask.substring(0, min(result, mask.length)).filter { ch ->
                ch != '#'
            }
            result -= if (result > mask.length) separators.length + 1 else separators.length
        }
        return result
    }

    override fun onMenuModeChange(menu: MenuModel) {
        // Kind 16 wraps a `ToolbarBar`; every other kind is treated as a `Toolbar`.
        when (kind) {
            16 -> {
                val bar = delegate as ToolbarBar
                val overflowShowing = bar.wrapper.toolbar.p()
                val callback = bar.windowCallback
                // 108 is the support action bar panel feature id
                if (overflowShowing) {
                    callback.onPanelClosed(108, menu)
                } else if (callback.onPreparePanel(0, null, menu)) {
                    callback.onMenuOpened(108, menu)
                }
            }

            else -> {
                val toolbar = delegate as Toolbar
                val presenter = toolbar.e.C
                // Providers are told about the menu only when no presenter exists or it has no
                // overflow show pending. The listener in `a0` is notified in either case.
                if (presenter == null || !presenter.isOverflowShowPending()) {
                    for (listener in toolbar.P.providers) {
                        (listener as b0_2).a.t(menu)
                    }
                }
                toolbar.a0?.onMenuModeChange(menu)
            }
        }
    }

    override fun provide(): Dependency {
        // Each call goes through `LazyRef.get()`, and the result must be a `Dependency`, or the
        // cast throws.
        return (delegate as LazyRef).get() as Dependency
    }

    override fun bindTo(statement: QueryProgram) {
        val query = delegate as PooledQuery
        // Slot 0 is skipped because statement indices start at 1, so all binding arrays are
        // indexed in parallel from 1. Type codes 1 to 5 pick long, double, string, blob or null.
        // Any other code binds nothing at that index.
        for (i in 1 until query.bindingTypes.size) {
            when (query.bindingTypes[i]) {
                1 -> statement.bindLong(i, query.longBindings[i])
                2 -> statement.bindDouble(i, query.doubleBindings[i])
                3 -> statement.bindString(i, query.stringBindings[i]!!)
                4 -> statement.bindBlob(i, query.blobBindings[i]!!)
                5 -> statement.bindNull(i)
            }
        }
    }

    override fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean {
        // Both branches return false, so the selection is never reported as handled here.
        when (kind) {
            16 -> return false

            else -> {
                val callback = (delegate as Toolbar).a0
                return false
            }
        }
    }

    /**
     * Scroll state changes are ignored.
     */
    override fun onStateChanged(state: Int) {
    }

    /**
     * The annotation visitor callbacks without a body ignore their input; only `visitArray`
     * collects anything.
     */
    override fun visitEnd() {
    }

    override fun visit(name: SymbolName, value: Any?) {
    }

    override fun getAll(name: String): List<String>? {
        // The name is encoded the same way as in `putValues`, so the lookup hits the stored key.
        // Values are decoded with '+' read as a space.
        return (delegate as EncodedValuesBuilder).getAll(name.encodeQueryComponent(false))
            ?.map { it.decodeQueryComponent(plusIsSpace = true) }
    }

    override fun names(): Set<String> {
        // Returns the decoded form of every stored key. Distinct encoded keys that decode alike
        // collapse into one entry.
        return (delegate as EncodedValuesBuilder).values.keys.map { it.decodeQueryComponent() }.toSet()
    }

    override fun visitEnum(name: SymbolName, enumClassId: SymbolClassId, entryName: SymbolName) {
    }

    /**
     * Cancels every pending hover callback, then finds the hovered menu among the showing menus. A
     * menu that is not showing ends the call.
     */
    override fun onItemHoverEnter(menu: MenuModel, item: MenuEntry) {
        val dispatcher = delegate as CascadingPopup
        dispatcher.hoverHandler.removeCallbacksAndMessages(null)
        val dispatchedPanelStateCount = dispatcher.showingMenus.size
        var dispatchedStateIndex: Int
        dispatchedStateIndex = 0
        while (dispatchedStateIndex < dispatchedPanelStateCount) {
            val ds = dispatcher.showingMenus[dispatchedStateIndex] as MenuInfo
            if (menu === ds.menu) {
                break
            }
            dispatchedStateIndex++
        }
        if (dispatchedStateIndex >= dispatchedPanelStateCount) {
            dispatchedStateIndex = -1
        }
        if (dispatchedStateIndex == -1) {
            return
        }
        // The menu one level deeper, if any, is handed to the close runnable. Example: with [root,
        // sub] showing, hovering in root passes `sub`; hovering in `sub` passes null.
        val prevDs =
            if (dispatchedStateIndex + 1 < dispatcher.showingMenus.size) {
                dispatcher.showingMenus[dispatchedStateIndex + 1] as MenuInfo
            } else null
        val doClose: Runnable = SubmenuCloseRunnable(this, prevDs, item, menu)
        val uptimeMillis = SystemClock.uptimeMillis()
        val CLOSE_DRAWER_DELAY = 200L
        // The runnable is posted with `menu` as token, so `onItemHoverExit` for the same menu can
        // cancel it within the 200 ms window.
        dispatcher.hoverHandler.postAtTime(doClose, menu, uptimeMillis + CLOSE_DRAWER_DELAY)
    }

    override fun visitArray(name: SymbolName): ArrayArgVisitor? {
        // Only the array argument named "b" is collected; all others are skipped by returning
        // null.
        return if ("b" == name.asString()) ArrayArgCollector(this, 2) else null
    }

    override fun onApplyInsets(view: View, insets: WindowInsetsWrapper): WindowInsetsWrapper {
        (delegate as AppBarLayout).apply {
            // Insets are kept only when the layout fits system windows; otherwise the stored value
            // is cleared.
            val newInsets = if (fitsSystemWindows) insets else null
            // Layout and redraw are requested only when the stored insets actually change. The
            // incoming insets are always returned unchanged.
            if (!Objects.equals(p, newInsets)) {
                p = newInsets
                setWillNotDraw(!(D != null && topInset > 0))
                requestLayout()
            }
        }
        return insets
    }

    override fun visitClassLiteral(name: SymbolName, value: ClassLiteral) {
    }

    override fun onSelected(index: Int) {
    }

    override fun toString(): String {
        // Kind 18 prints the fragment followed by the keys of its class files.
        if (kind == 18) {
            val fragment = delegate as LazyPackageFragment
            return "$fragment: ${fragment.classFiles.keys}"
        }
        return super.toString()
    }

    /**
     * Inverse of `transformedToOriginal`. Example with mask "## ##": offset 3 ends just after the
     * third '#', which is position 4.
     */
    override fun originalToTransformed(offset: Int): Int {
        val mask = (delegate as MaskedField).config.mask ?: return offset
        if (offset == 0) return 0

        var position = 0
        var placeholderCount = 0
        var resultIndex = -1
        // find the position just after the offset-th placeholder
        for (ch in mask) {
            position++
            if (ch == '#' && ++placeholderCount == offset) {
                resultIndex = position
            }
        }

        return if (resultIndex == -1) {
            // Past the last placeholder, the extra input is placed after the whole mask. Example:
            // "## ##" has 4 placeholders, so offset 5 gives 5 - 4 + 6 = 7, and
            // `transformedToOriginal(7)` returns 5.
            offset - placeholderCount + (mask.length + 1)
        } else resultIndex
    }

    override fun onOffsetChanged(index: Int, fraction: Float) {
    }

    override fun onRangesResult(ranges: ArrayList<BinRange>, unfilteredRanges: List<BinRange>) {
        val field = delegate as CardNumberEditText
        CardNumberEditText.f(field)

        // Set the card brand
        val allCardBrands = ranges.map { it.details.brand }
        // A brand is set only when all ranges agree on one distinct brand; none, or several, give
        // `Unknown`.
        val validCardBrands = allCardBrands.distinct()
        field.`setCardBrand$payments_core_release`(validCardBrands.singleOrNull() ?: CardNetwork.Unknown)

        // When `S` is set, the first brand from the filtered ranges and all distinct brands from
        // the unfiltered ranges are also passed on.
        if (field.S) {
            field.`setImplicitCardBrandForCbc$payments_core_release`(
                validCardBrands.firstOrNull() ?: CardNetwork.Unknown
            )
            field.`setPossibleCardBrands$payments_core_release`(
                unfilteredRanges.map { it.details.brand }.distinct()
            )
        }
    }

    override fun visitAnnotation(classId: SymbolClassId, name: SymbolName): AnnotationArgVisitor? {
        // Returning null means nested annotation arguments are not visited.
        return null
    }

    override fun argCount(): Int {
        // The count includes the unused slot 0 that `bindTo` skips.
        return (delegate as PooledQuery).bindingTypes.size
    }

    override fun trySet(container: Any?, newValue: String): String? {
        val directive = delegate as NamedValueDirective
        val accessor = directive.field.accessor
        val names = directive.values
        // The position of `newValue` in `values`, offset by `minValue`, is what gets stored.
        // Example: `values` ["A", "B"] with `minValue` 1 stores 2 for "B", and a previous 1 comes
        // back as "A". A null previous value gives null.
        val index = names.indexOf(newValue)
        val field = directive.field
        val previous = accessor.trySet(container, index + field.minValue) as Int?
        return if (previous != null) names[previous - field.minValue] as String else null
    }
}
