/*
 * Wraps one untyped value chosen by the constructor, and each implemented interface method casts
 * that value to the single type it needs. Examples are a wallet request, a reflective constructor,
 * a swipe-dismiss behavior, a class mapper, a nested holder carrying a security provider, menu
 * views, a layout manager, a coroutine continuation, a class loader, a request service, a bitmap
 * cache, a Gson adapter and an open helper. A method can only be called on a holder built with its
 * expected type; any other value makes its cast throw ClassCastException.
 */
package app.internal

import app.sqlite.SqliteConnection
import app.sqlite2.SqliteDriver
import app.ui.actions.RequestService
import app.view.walk.ViewSupport
import appbar.ViewModelLaunchBlock
import arrays.ByteArrays
import behavior.DreamDao
import binder.BinderProxy
import bytes.ScopeEventCoroutine
import cache.BitmapCache
import checks.OverflowException
import compat.LegacyDelegate
import crypto.CryptoException
import defaults.TextDefaults
import descriptors.ClassSymbol
import factory.InstanceFactory
import graph.NeighborSource
import helper.OpenHelper
import http.ApiResponse
import http.RequestCall
import http.RequestCallback
import loading.LoadTracker
import loadstate.ImmediateState
import loadstate.LoadCallback
import menu.MenuCallback
import menu.MenuModel
import metadata.MetadataVersion
import names.ClassIdentifier
import names.QualifiedName
import platform.ModernDelegate
import recycler.BoundsCallback
import recycler.Closeables
import recycler.ReminderViewModel
import reflect.ReflectionSupport
import remote.ClientCall
import requests.RequestPayload
import security.SecurityProvider
import state.ObservableState
import state.StateFactory
import tasks.TaskSource
import toolbar.DreamIdQuery
import types.TagExtractor
import wallet.ParcelHelper
import wallet.ResultBinder
import wallet.WalletServiceClient
import wallet.WalletServiceProxy
import wallet.parcel.WalletRequest
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.health.platform.client.proto.O0_2
import com.google.android.gms.common.api.Status
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.gson.JsonElement
import com.google.gson.internal.bind.JsonTreeWriter
import com.google.gson.internal.bind.TreeTypeAdapter
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.lang.reflect.Type
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.CancellableContinuation

open class ValueHolder : NeighborSource, RequestCallback, DreamDao, BoundsCallback, SqliteDriver, ClientCall,
    com.google.gson.s_2, com.google.gson.l_2, InstanceFactory, MenuCallback, DreamIdQuery {

    constructor() {
        value = null
    }

    /**
     * Leaves value null like the no-arg constructor; kind 19 uses this form to create the nested
     * empty holder.
     */
    constructor(marker: Char) {
        value = null
    }

    constructor(initial: Any?) {
        value = initial
    }

    constructor(kind: Int) {
        when (kind) {
            // The nested holder's null value is what deriveAesKey later reads as "no security
            // provider", so it falls back to the default provider.
            19 -> value = ValueHolder('\u0000')
            23 -> {
                // One eighth of the maximum heap, in kilobytes
                val cacheSize = (Runtime.getRuntime().maxMemory() / 1024).toInt() / 8
                value = BitmapCache(cacheSize, 1)
            }
            else -> value = if (Build.VERSION.SDK_INT >= 28) ModernDelegate(15) else LegacyDelegate(15)
        }
    }

    constructor(openHelper: OpenHelper) {
        value = openHelper
    }

    /**
     * Set by every constructor and never checked later; each method casts it again on every call.
     */
    var value: Any?

    companion object {
        // Being lateinit, reading this before it has been assigned throws
        // UninitializedPropertyAccessException.
        lateinit var cachedMethod: Method

        @JvmStatic
        fun prefixLength(introLineBytes: ByteArray?): ByteArray {
            val length = introLineBytes?.size ?: 0
            val bytes = ByteArrays.concat(ScopeEventCoroutine.intToBytes(length), introLineBytes ?: ByteArray(0))
            return bytes
        }
    }

    /**
     * Expects value to be a WalletRequest. The parcel is filled in a fixed order (interface token,
     * request, bundle, result binder), which the remote side must read in the same order. Results
     * come back through the ResultBinder into the task source.
     */
    override fun transactWithBundle(request: Any?, provider: Any?) {
        val client = request as WalletServiceClient
        val taskSource = provider as TaskSource
        val walletRequest: WalletRequest = value as WalletRequest
        val bundle = client.serviceBundle()
        // The flag must go into the bundle before the bundle is written into the parcel, or the
        // service will not see it.
        bundle.putBoolean("com.google.android.gms.wallet.EXTRA_USING_AUTO_RESOLVABLE_RESULT", true)
        val binder = ResultBinder(taskSource, 1)
        try {
            val service: BinderProxy = client.serviceInterface() as WalletServiceProxy
            val parcel: Parcel = Parcel.obtain()
            val writeInterfaceToken: String = service.descriptor
            parcel.writeInterfaceToken(writeInterfaceToken)
            ParcelHelper.writeValue(parcel, walletRequest)
            ParcelHelper.writeValue(parcel, bundle)
            parcel.writeStrongBinder(binder)
            try {
                // Flag 1 is IBinder.FLAG_ONEWAY, so there is no reply parcel and the call returns
                // without waiting for the service.
                service.remote.transact(19, parcel, null, 1)
            } finally {
                // Recycled in finally so the pooled parcel is released even when transact throws.
                parcel.recycle()
            }
        } catch (ex: RemoteException) {
            val status: Status = Status.o
            val bundleEmpty: Bundle = Bundle.EMPTY
            // A failed transaction reports the Status.o status through the same binder, so the
            // task source is still completed.
            binder.onResult(status, null)
        }
    }

    /**
     * Expects value to be a Constructor and calls it with no arguments. Every reflective failure
     * is rethrown as an unchecked RuntimeException carrying the constructor's description.
     */
    override fun createInstance(): Any? {
        val constructor = value as Constructor<*>
        return try {
            return constructor.newInstance()
        } catch (ex: InstantiationException) {
            val message = "Failed to invoke constructor '" + ReflectionSupport.constructorToString(constructor) + "' with no args"
            val e = RuntimeException(message, ex)
            throw e
        } catch (ex: InvocationTargetException) {
            val message2 = "Failed to invoke constructor '" + ReflectionSupport.constructorToString(constructor) + "' with no args"
            // Uses the cause rather than the wrapper, so the exception thrown inside the
            // constructor itself is what callers see.
            val e2 = RuntimeException(message2, ex.cause)
            throw e2
        } catch (ex: IllegalAccessException) {
            val message3 = "Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers."
            val accessor = ReflectionSupport.accessor
            val runtimeException = RuntimeException(message3, ex)
            throw runtimeException
        }
    }

    /**
     * Moves the view one full width off to the side and makes it transparent, but only when the
     * behavior allows dismissing it. Returns whether that happened.
     */
    override fun slideOutView(view: View): Boolean {
        val swipeDismissBehavior = value as SwipeDismissBehavior<View>
        var result = false
        val canDismiss = swipeDismissBehavior.canSwipeDismissView(view)
        if (canDismiss) {
            val viewRegistry = ViewSupport.viewRegistry
            // 1 is View.LAYOUT_DIRECTION_RTL.
            val isRtl = view.layoutDirection == 1
            val swipeDirection = swipeDismissBehavior.swipeDirection
            val isRight = if (swipeDirection == 0 && isRtl) {
                true
            } else {
                if (swipeDirection == 1 && !isRtl) {
                    true
                } else {
                    false
                }
            }
            // When isRight is true the offset is negative. For example, with a width of 300,
            // swipeDirection 1 and a left-to-right layout, the view moves 300 px left; with
            // swipeDirection 0 in the same layout it moves 300 px right.
            view.offsetLeftAndRight(if (isRight) -view.width else view.width)
            view.setAlpha(0.0f)
            result = true
        } else {
            result = false
        }
        return result
    }

    /**
     * Expects value to be a DreamDao2. For each direct supertype of the node, it takes the
     * original declaration of its classifier. Classifiers that are not class symbols are skipped,
     * and the rest are replaced by the DAO's mapping when one exists. The result keeps supertype
     * order, with at most one entry per supertype.
     */
    override fun findSupertypeClasses(node: Any?): Iterable<*> {
        val classDescriptorData = node as ClassSymbol
        val dao = value as DreamDao2
        val collection = classDescriptorData.typeConstructor().supertypes()
        val list = ArrayList<ClassSymbol>()
        for (supertype in collection as Iterable<TagExtractor>) {
            val classifier = supertype.constructor().classifier()
            val original = classifier?.original()
            val classSymbol = original as? ClassSymbol
            var mapped: ClassSymbol? = null
            if (classSymbol != null) {
                mapped = dao.mapClass(classSymbol) ?: classSymbol
            }
            if (mapped != null) {
                list.add(mapped)
            }
        }
        return list
    }

    /**
     * Derives a 256-bit AES key in counter mode. Block i is SHA-256(intToBytes(i) || key bytes ||
     * concatenated parts), and blocks are appended until 256 bits are covered. value must be a
     * holder whose own value is a SecurityProvider or null.
     */
    @Throws(CryptoException::class)
    open fun deriveAesKey(keySpec: SecretKeySpec, part1: ByteArray, part2: ByteArray, part3: ByteArray, part4: ByteArray, part5: ByteArray): SecretKeySpec {
        val info = ByteArrays.concat(part1, part2, part3, part4, part5)
        val stream = ByteArrayOutputStream()
        val provider = (value as ValueHolder).value as SecurityProvider?
        val messageDigest = try {
            if (provider == null) {
                MessageDigest.getInstance("SHA-256")
            } else {
                MessageDigest.getInstance("SHA-256", provider)
            }
        } catch (ex: NoSuchAlgorithmException) {
            throw CryptoException("Couldn't get message digest for KDF: " + ex.message, ex)
        }
        var counter = 1
        while (true) {
            // SHA-256 gives digestLength 32, so bits is 256 and (256 + 255) / 256 = 1. Only
            // counter 1 is hashed, producing exactly 32 bytes.
            val bitLength = messageDigest.digestLength * 8L
            val bits = bitLength.toInt()
            if (bits.toLong() != bitLength) throw OverflowException("Integer overflow")
            // Enough digest blocks to cover 256 bits of key material
            if (counter > (bits + 255) / bits) {
                break
            }
            messageDigest.update(ScopeEventCoroutine.intToBytes(counter))
            messageDigest.update(keySpec.getEncoded())
            if (info != null) {
                messageDigest.update(info)
            }
            try {
                // digest() also resets the MessageDigest, so each block starts from a clean state
                // before its counter is fed in.
                stream.write(messageDigest.digest())
                counter++
            } catch (ioex: IOException) {
                val message = "Couldn't write derived key: " + ioex.message
                throw CryptoException(message, ioex)
            }
        }
        val derived = stream.toByteArray()
        if (derived.size == 32) {
            val secretKeySpec = SecretKeySpec(derived, "AES")
            return secretKeySpec
        }
        // Any output longer than 32 bytes is cut to its first 32, so the key length stays at 256
        // bits.
        val truncated = ByteArrays.copyRange(derived, 0, 32)
        val secretKeySpec4 = SecretKeySpec(truncated, "AES")
        return secretKeySpec4
    }

    override fun computeLeftBound(view: View): Int {
        val marginLayoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as Closeables
        // Takes the view's left edge outward past its decoration inset and margin. For example,
        // left 100, inset 8 and margin 12 give 80.
        val leftMargin = view.left - (view.layoutParams as Closeables).decorInsets.left - marginLayoutParams.leftMargin
        return leftMargin
    }

    override fun setMenuCallback(menu: MenuModel) {
        val menuView = value as ActionMenuView
        // When this field is null, the menu is silently not forwarded.
        val callback = menuView.E
        callback?.setMenuCallback(menu)
    }

    override fun getStartOffset(): Int {
        return (value as ReminderViewModel).paddingLeft()
    }

    /**
     * Resuming a continuation a second time throws IllegalStateException, so only one of onFailure
     * and onResponse may run per continuation.
     */
    override fun onFailure(call: RequestCall, t: Throwable) {
        (value as CancellableContinuation<Any?>).resumeWith(Result.failure(t))
    }

    /**
     * Returns false when the view's J field is null. Otherwise that field must be a ValueHolder
     * wrapping a Toolbar. The toolbar's own P handler is tried first, and only when it declines is
     * the item passed to the window callback with feature id 0. When R is null as well, the click
     * counts as not handled.
     */
    override fun onMenuItemClick(menu: MenuModel, menuItem: MenuItem): Boolean {
        var flag = false
        val mPresenterCallback = (value as ActionMenuView).J
        if (mPresenterCallback != null) {
            val listenerHolder = mPresenterCallback as ValueHolder
            val toolbar = listenerHolder.value as Toolbar
            val handled = if (toolbar.P.a(menuItem)) {
                true
            } else {
                val listener = toolbar.R
                if (listener != null) {
                    (listener as ViewModelLaunchBlock).host.windowCallback.onMenuItemSelected(0, menuItem)
                } else {
                    false
                }
            }
            if (handled) {
                flag = true
            }
        }
        return flag
    }

    override fun getScrollRange(): Int {
        val manager = value as ReminderViewModel
        val width = manager.width
        // Together with getStartOffset, this gives the padded horizontal span. For example, width
        // 400 with right padding 16 gives 384.
        val range = width - manager.paddingRight()
        return range
    }

    override fun getChildAt(i: Int): View? {
        return (value as ReminderViewModel).childAt(i)
    }

    override fun computeRightBound(view: View): Int {
        val marginLayoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as Closeables
        val rectRight =
            view.right + (view.layoutParams as Closeables).decorInsets.right + marginLayoutParams.rightMargin
        return rectRight
    }

    open fun findClassById(classId: ClassIdentifier, jvmMetadataVersion: MetadataVersion): ValueHolder? {
        // Nested class names become JVM binary names. For example, relative name Outer.Inner in
        // package a.b gives a.b.Outer$Inner, and in the root package just Outer$Inner.
        val binaryName: String = classId.relativeName.asString().replace('.', '$')
        val packageName: QualifiedName = classId.packageName
        var newBinaryName = binaryName
        if (!packageName.isRoot()) {
            val separator = "."
            newBinaryName = packageName.toString() + separator + binaryName
        }
        // Expects value to be a ClassLoader. A null from either this lookup or the factory
        // creation makes the method return null rather than throw.
        val classLoader = O0_2.O(value as ClassLoader, newBinaryName)
        if (classLoader != null) {
            val factory = TextDefaults.create(classLoader)
            if (factory != null) {
                val classFactory = ValueHolder(factory)
                return classFactory
            }
        }
        return null
    }

    override fun onResponse(call: RequestCall, response: ApiResponse) {
        (value as CancellableContinuation<Any?>).resumeWith(Result.success(response))
    }

    open fun getLoaderFuture(): ObservableState {
        val loader: LoadTracker = LoadTracker.instance()
        // When the load state is already 1, it answers with a state that is true at once and
        // registers no callback.
        if (loader.loadState() == 1) {
            return ImmediateState(true)
        }
        // Otherwise it starts false and relies on the registered callback, which receives this
        // holder, to update it later.
        val pendingState = StateFactory.create(false)
        loader.registerCallback(LoadCallback(pendingState, this))
        return pendingState
    }

    open suspend fun sendCoroutineRequest(daoKey: String, operationName: String): Result<Any?> {
        // Expects value to be a RequestService; the payload carries the key, a null string and the
        // constant 6, and the call passes an empty map.
        val updateRequest = RequestPayload(daoKey, null as String?, 6)
        return (value as RequestService).request(operationName, updateRequest, emptyMap())
    }

    open fun cacheBitmap(key: String, bitmap: Bitmap) {
        val holder = this
        // Locking the holder makes the lookup and the put one step for every caller that locks the
        // same holder, so concurrent calls cannot both insert.
        synchronized(holder) {
            val cache = holder.value as BitmapCache
            // Keys are reduced to their hashCode string, so two keys with equal hashes share one
            // entry, and the first bitmap stored stays.
            val cacheKey = key.hashCode().toString()
            val cached = cache.get(cacheKey)
            if (cached == null) {
                val key2 = key.hashCode().toString()
                (holder.value as BitmapCache).put(key2, bitmap)
            }
        }
    }

    /**
     * element must be non-null, because casting null to Any throws NullPointerException. The
     * Integer's runtime class selects the adapter used by the Gson instance held by the stored
     * TreeTypeAdapter.
     */
    open fun toJsonElement(element: Int?): JsonElement {
        val gson = (value as TreeTypeAdapter<*>).gson
        val targetType2: Type = (element as Any).javaClass
        val writer = JsonTreeWriter()
        gson.toJson(element, targetType2, writer)
        // An empty writer stack means exactly one complete element was written; anything left open
        // is reported as an error instead of returning a partial tree.
        if (writer.stack.isEmpty()) {
            val product = writer.product
            return product
        }
        val message = "Expected one JSON element but was " + writer.stack
        throw IllegalStateException(message)
    }

    override fun open(fileName: String): app.sqlite2.SqliteConnection {
        // Expects value to be an OpenHelper; the file name argument is ignored, so every call
        // wraps that helper's writable database.
        return SqliteConnection((value as OpenHelper).writableDatabase)
    }
}
