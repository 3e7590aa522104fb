/*
 * Wraps one delegate object and chooses its role from an integer tag set by the constructor, so
 * one class serves as pointer-event builder, key binding, content-info view, list-bounds source,
 * JSON page parser, fingerprint request builder, key generator and more. Each constructor stores
 * the delegate its role needs, and each method casts the delegate to the one type it expects.
 * Calling a method on an instance built for another role fails with a ClassCastException. Some
 * roles keep state in the delegate across calls: the pointer map in produce, the node set in add
 * and remove, and the keyset read by containsKeyId and newKey.
 */
package app.support.compat

import accessibility.NodeInfo
import accessibility.NodeProvider
import adjust.SelectionAdjustment
import android.content.ClipData
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Parcel
import android.os.RemoteException
import android.view.ContentInfo
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.profileinstaller.ProfileInstallReceiver
import animation.AnimStates
import animation.DecaySpec
import binder.BinderProxy
import catalog.CatalogItem
import catalog.CatalogPage
import checks.Errors
import collections.EmptyMap
import collections.Iterables
import collections.ListHelpers
import collections.Maps
import collections.SingletonMaps
import com.galveren.app.core.repository.IDreamRepository
import com.google.android.gms.common.api.Status
import com.google.crypto.tink.shaded.protobuf.i_2
import contenttypes.ContentTypeFilter
import contenttypes.MediaType
import converters.BodyConverter
import coords.NodeCoordinates
import core.Composite
import coroutines.CoroutineMarker
import definitions.Definition
import density.PositionCalculator
import descriptors.ClassData
import descriptors.ClassDataLookup
import di.CachedProvider
import di.ContextModule
import enums.PrefixOrdinals
import fingerprint.DeviceInfo
import fragments.DeserializedFragment
import games.CallbackBinder
import games.GamesClient
import games.GamesService
import games.ParcelWriter
import geometry.TextRanges
import gestures.FlingScope
import http.ResponseContent
import intervals.RangeFactory
import java.io.Serializable
import java.security.GeneralSecurityException
import java.security.SecureRandom
import java.util.Collections
import java.util.Locale
import java.util.Optional
import keymanagement.KeyRegistry
import keys.KeyCodes
import keysets.KeyMessage
import keysets.KeysetBuilder
import keysets.KeysetMessage
import keysets.PrefixType
import keysets.TemplateMessage
import layout.DepthComparator
import layout.LayoutNode
import layout.NodeSet
import listeners.ItemsListener
import models.ItemParser
import models.PointerEvent
import modules.Fragments
import modules.FragmentProvider
import modules.PackageFragment
import names.ClassKey
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import pointer.PointerChange
import pointer.PointerData
import pointer.PointerSnapshot
import profiling.ResultCallback
import providers.ContextProvider
import recycler.BoundsCallback
import recycler.ItemLayoutParams
import recycler.ListLayoutManager
import registry.DefinitionRegistry
import remote.ClientCall
import requests.RequestData
import responses.Bin
import responses.ResponseParser
import results.ModelResult
import screens.ScreenModel
import selection.SelectionState
import snapping.FlingAnimator
import snapping.FlingContinuation
import snapping.ProgressCallback
import snapping.SnapAnimations
import snapping.AnimationResult
import sparse.LongMap
import tasks.TaskResult
import tasks.TaskSource
import telemetry.FingerprintRequest
import telemetry.Session
import textinput.BaseKeyBindings
import textinput.EditCommand
import textinput.HandleKind
import textinput.KeyBindings
import textinput.Keys
import transport.Checkpoint
import transport.Defaults
import transport.EventStore
import transport.StoreConfig
import tuples.Entry
import util.Helpers
import util.LongKeys
import viewcompat.ContentCompat
import viewcompat.ControllerImpl30

/**
 * Adapter around a single delegate object; [tag] selects the role the instance plays.
 */
open class AppBridge : FlingAnimator, ClientCall, ClassDataLookup, ContentCompat, KeyBindings,
    ContentTypeFilter, ItemsListener, ResponseParser, BodyConverter, ResultCallback, BoundsCallback {

    /**
     * Role selector. toString and the constructors branch on it, while most methods rely only on
     * the delegate's runtime type.
     */
    @JvmField
    val tag: Int

    /**
     * Backing object for the current role. It never changes after construction, but for some roles
     * it is mutable and holds state between calls.
     */
    @JvmField
    val delegate: Any?

    constructor(store: EventStore, config: StoreConfig) {
        // The config argument is not stored; only the store is kept, and then reads its key.
        tag = 2
        delegate = store
    }

    constructor(delegate: Any?, tag: Int) {
        this.tag = tag
        this.delegate = delegate
    }

    constructor(context: Context, kind: Int) {
        tag = kind
        when (kind) {
            // Kind 14 builds the DeviceInfo that buildRequest casts back; any other kind stores a
            // cached provider chain built from the context.
            14 -> {
                val deviceInfo = DeviceInfo(context)
                delegate = deviceInfo
            }
            else -> {
                val module = ContextModule(context, 0.toByte())
                val defaults = CachedProvider.of(Defaults.INSTANCE)
                val contextProvider = ContextProvider(module)
                // The module, defaults and context provider are combined and cached once, and that
                // cached value feeds both the second provider and the final composite.
                val first = CachedProvider.of(Composite(module, defaults, contextProvider))
                val second = CachedProvider.of(CompatHolder(first, 4))
                delegate = CachedProvider.of(Composite(5, first, second, false))
            }
        }
    }

    constructor(repository: IDreamRepository) {
        tag = 0
        delegate = repository
    }

    constructor(bin: Bin) {
        tag = 4
        delegate = bin
    }

    constructor(view: View) {
        tag = 10
        // On API 30 and above the view is wrapped in ControllerImpl30, with its view field set as
        // well; older releases fall back to a CompatHolder with tag 15.
        if (Build.VERSION.SDK_INT >= 30) {
            val controller = ControllerImpl30(view, 15)
            controller.view = view
            delegate = controller
        } else {
            delegate = CompatHolder(view, 15)
        }
    }

    constructor(tag: Int) {
        this.tag = tag
        // Tag 11 passes this instance to NodeProvider, 13 builds a depth-ordered NodeSet for add
        // and remove, 22 an empty TaskResult, and 27 a DefinitionRegistry. Any other tag gets an
        // empty LongMap, which is the pointer map that produce reads and writes.
        delegate = when (tag) {
            11 -> NodeProvider(this)
            13 -> NodeSet(DepthComparator.INSTANCE)
            22 -> TaskResult()
            27 -> DefinitionRegistry()
            else -> LongMap(null)
        }
    }

    constructor(info: ContentInfo) {
        tag = 9
        delegate = info
    }

    /**
     * Turns a batch of raw pointers into PointerChange entries, pairing each pointer with the
     * state it had in the previous batch. The delegate LongMap holds that previous state, so calls
     * must come in event order on the same instance.
     */
    fun produce(event: Composite, positionCalculator: PositionCalculator): PointerEvent {
        val pointers = event.items as ArrayList<*>
        val size = pointers.size
        val changes = LongMap(size)
        val size1 = pointers.size
        for (i in 0 until size1) {
            val data = pointers[i] as PointerData
            val id = data.id
            val previousData = delegate as LongMap
            // A pointer with no snapshot is new or was up last time. Its previous uptime and
            // position then equal the current ones and previousDown is false, so it reads as a
            // fresh press.
            val previous = previousData.get(id) as PointerSnapshot?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (previous == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                // Snapshots keep screen positions, and these are mapped through the current
                // calculator, so the previous position comes out in present local coordinates even
                // if the target moved.
                previousPosition = positionCalculator.screenToLocal(previous.positionOnScreen)
                previousUptime = previous.uptime
                previousDown = previous.down
            }
            val historical = data.historical
            val scrollDelta = data.scrollDelta
            val originalEventPosition = data.originalEventPosition
            val pointerId = data.id
            val uptime = data.uptime
            val position = data.position
            val down = data.down
            val pressure = data.pressure
            val type = data.type
            changes.put(
                pointerId,
                PointerChange(
                    pointerId, uptime, position, down, pressure, previousUptime, previousPosition,
                    previousDown, type, historical, scrollDelta, originalEventPosition
                )
            )
            val currentId = data.id
            val isDown = data.down
            // Only pressed pointers are remembered. Example: id 3 is down in batch one and is
            // stored; in batch two it is still down and its previous values come from the
            // snapshot; in batch three it is up, so its entry is removed and a later press starts
            // fresh.
            if (isDown) {
                val currentUptime = data.uptime
                val positionOnScreen = data.positionOnScreen
                previousData.put(currentId, PointerSnapshot(currentUptime, positionOnScreen, isDown))
            } else {
                previousData.remove(currentId)
            }
        }
        return PointerEvent(changes, event)
    }

    fun addDefinition(definition: Definition) {
        // The registration result is handed to Helpers.consume rather than returned.
        Helpers.consume((delegate as DefinitionRegistry).register(definition))
    }

    fun remove(node: LayoutNode): Boolean {
        // Nodes must be attached before removal; otherwise an illegal-state error is raised
        // through Errors before the set is touched.
        if (!node.isAttached()) {
            Errors.illegalState("DepthSortedSet.remove called on an unattached node")
        }
        return (delegate as NodeSet).remove(node)
    }

    /**
     * Pairs the incoming Long with the store's key in a Checkpoint and returns a task that is
     * already complete, so callers can chain on it without waiting.
     */
    fun then(value: Any?): TaskResult {
        val l = value as Long
        val store = delegate as EventStore
        val longValue: Long = l
        val checkpoint = Checkpoint(store.key, longValue)
        val task = TaskResult()
        task.complete(checkpoint)
        return task
    }

    override fun fling(
        scope: FlingScope,
        offset: Float,
        velocity: Float,
        onProgress: ProgressCallback,
        continuation: FlingContinuation
    ): Any? {
        val floatValue = offset
        val floatValue1 = velocity
        // Animation state starts at 0 with the incoming velocity.
        val state = AnimStates.create(0.0f, floatValue1, 28)
        val abs = Math.abs(floatValue)
        // The target takes the size of offset and the sign of velocity. Example: offset -120 and
        // velocity 800 give a target of +120, while the raw offset still goes in as the next
        // argument.
        val result = SnapAnimations.animate(
            scope, Math.signum(floatValue1) * abs, floatValue, state,
            delegate as DecaySpec, onProgress, continuation
        )
        // A suspended marker is passed through unchanged so the coroutine can resume; any other
        // result is an AnimationResult.
        return if (result !== CoroutineMarker.COROUTINE_SUSPENDED) result as AnimationResult else result
    }

    fun updateHandle(coordinates: NodeCoordinates, position: Long, isStartHandle: Boolean, adjustment: SelectionAdjustment) {
        // Applies the handle drag to the selection state first, then sets Cursor when the updated
        // range is collapsed and Selection otherwise.
        val kind = if (TextRanges.isCollapsed(
                SelectionState.update(delegate as SelectionState, coordinates, position, isStartHandle, false, adjustment, false)
            )
        ) HandleKind.Cursor else HandleKind.Selection
        (delegate as SelectionState).setHandleKind(kind)
    }

    /**
     * Sends a request to the games service over a raw binder call, with the task completed through
     * a CallbackBinder wrapping the given TaskSource.
     */
    override fun accept(client: Any?, completion: Any?) {
        val gamesClient = client as GamesClient
        val source = completion as TaskSource
        val request = delegate as RequestData
        val callback = CallbackBinder(source, 0)
        try {
            val service: BinderProxy = gamesClient.getService() as GamesService
            val bundle = gamesClient.getRequestBundle()
            val parcel = Parcel.obtain()
            // The order of writes is interface token, request, request bundle, then callback
            // binder; the receiving side reads in the same order.
            parcel.writeInterfaceToken(service.descriptor)
            ParcelWriter.write(parcel, request)
            ParcelWriter.write(parcel, bundle)
            parcel.writeStrongBinder(callback)
            try {
                // The call passes no reply parcel, so any result comes back through the callback
                // binder.
                service.remote.transact(14, parcel, null, 1)
            } finally {
                // Recycled in finally so the parcel returns to the pool even when transact throws.
                parcel.recycle()
            }
        } catch (e: RemoteException) {
            val status = Status.o
            val exception = com.google.android.gms.common.api.c_2(status)
            callback.source.task.fail(exception)
        }
    }

    /**
     * Matches modifier groups in a fixed order: Shift with Ctrl, then Ctrl alone, then Shift, then
     * Alt. Only the first group whose modifiers are held is checked.
     */
    override fun map(event: KeyEvent): EditCommand? {
        val shiftPressed = event.isShiftPressed
        var command: EditCommand? = null
        // Example: Ctrl+Shift+Left gives SELECT_LEFT_WORD, but Ctrl+Shift+H matches nothing here,
        // and the Ctrl-only group is not tried. The command stays null and the key goes to the
        // fallback bindings.
        if (shiftPressed && event.isCtrlPressed) {
            val key = KeyCodes.keyOf(event.keyCode)
            if (LongKeys.matches(key, Keys.DIRECTION_LEFT)) {
                command = EditCommand.SELECT_LEFT_WORD
            } else if (LongKeys.matches(key, Keys.DIRECTION_RIGHT)) {
                command = EditCommand.SELECT_RIGHT_WORD
            } else if (LongKeys.matches(key, Keys.DIRECTION_UP)) {
                command = EditCommand.SELECT_PREV_PARAGRAPH
            } else if (LongKeys.matches(key, Keys.DIRECTION_DOWN)) {
                command = EditCommand.SELECT_NEXT_PARAGRAPH
            }
        } else if (event.isCtrlPressed) {
            val key = KeyCodes.keyOf(event.keyCode)
            if (LongKeys.matches(key, Keys.DIRECTION_LEFT)) {
                command = EditCommand.LEFT_WORD
            } else if (LongKeys.matches(key, Keys.DIRECTION_RIGHT)) {
                command = EditCommand.RIGHT_WORD
            } else if (LongKeys.matches(key, Keys.DIRECTION_UP)) {
                command = EditCommand.PREV_PARAGRAPH
            } else if (LongKeys.matches(key, Keys.DIRECTION_DOWN)) {
                command = EditCommand.NEXT_PARAGRAPH
            } else if (LongKeys.matches(key, Keys.LETTER_H)) {
                command = EditCommand.DELETE_PREV_CHAR
            } else if (LongKeys.matches(key, Keys.DELETE)) {
                command = EditCommand.DELETE_NEXT_WORD
            } else if (LongKeys.matches(key, Keys.BACKSPACE)) {
                command = EditCommand.DELETE_PREV_WORD
            } else if (LongKeys.matches(key, Keys.BACKSLASH)) {
                command = EditCommand.DESELECT
            }
        } else if (event.isShiftPressed) {
            val key = KeyCodes.keyOf(event.keyCode)
            if (LongKeys.matches(key, Keys.MOVE_HOME)) {
                command = EditCommand.SELECT_LINE_START
            } else if (LongKeys.matches(key, Keys.MOVE_END)) {
                command = EditCommand.SELECT_LINE_END
            }
        } else if (event.isAltPressed) {
            val key = KeyCodes.keyOf(event.keyCode)
            if (LongKeys.matches(key, Keys.BACKSPACE)) {
                command = EditCommand.DELETE_FROM_LINE_START
            } else if (LongKeys.matches(key, Keys.DELETE)) {
                command = EditCommand.DELETE_TO_LINE_END
            }
        }
        // Unmatched keys go to the delegate's base bindings, so this map only overrides or adds
        // combinations.
        return if (command == null) (delegate as BaseKeyBindings).map(event) else command
    }

    override fun matchesContentType(contentType: MediaType): Boolean {
        // The incoming type is matched against the stored one, with the stored MediaType as the
        // argument.
        return contentType.match(delegate as MediaType)
    }

    /**
     * Every result code is recorded on the receiver, including codes 6 to 8.
     */
    override fun onReceiveResult(resultCode: Int, data: Serializable?) {
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            val throwable = data as Throwable?
        }
        (delegate as ProfileInstallReceiver).resultCode = resultCode
    }

    override fun convert(value: Any?): Any? {
        val body = value as ResponseContent
        // A null conversion becomes an empty Optional rather than null.
        return Optional.ofNullable((delegate as BodyConverter).convert(body))
    }

    override fun source(): Int {
        return (delegate as ContentInfo).getSource()
    }

    override fun clip(): ClipData {
        return (delegate as ContentInfo).getClip()
    }

    override fun computeOffsetTop(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        // Subtracts the item decoration inset and the top margin from the view's top. Example: top
        // 100, inset 8 and margin 4 give 88.
        return view.top - (view.layoutParams as ItemLayoutParams).decorInsets.top - layoutParams.topMargin
    }

    @Throws(JSONException::class)
    override fun parse(json: JSONObject): ModelResult {
        // A missing or non-array "data" field is treated as empty, giving a page with no items
        // instead of an error.
        var array = json.optJSONArray("data")
        if (array == null) {
            array = JSONArray()
        }
        val range = RangeFactory.until(0, array.length())
        val list = ArrayList<Any?>()
        val iterator = range.iterator()
        while (iterator.hasNext) {
            // getJSONObject throws JSONException when an element is not an object, and that aborts
            // the whole parse.
            val jsonObject = array.getJSONObject(iterator.nextIndex())
            val item = ItemParser.parse(jsonObject)
            // Elements that ItemParser returns as null are dropped, so the list can be shorter
            // than the array.
            if (item != null) {
                list.add(item)
            }
        }
        return CatalogPage(delegate as Bin, list)
    }

    override fun parentStart(): Int {
        return (delegate as ListLayoutManager).topPadding()
    }

    override fun flags(): Int {
        return (delegate as ContentInfo).getFlags()
    }

    override fun contentInfo(): ContentInfo {
        return delegate as ContentInfo
    }

    override fun parentEnd(): Int {
        val manager = delegate as ListLayoutManager
        // The end bound is the layout height minus bottom padding. Example: height 800 and padding
        // 24 give 776.
        return manager.height - manager.bottomPadding()
    }

    override fun childAt(index: Int): View? {
        return (delegate as ListLayoutManager).childAt(index)
    }

    override fun computeOffsetBottom(view: View): Int {
        val layoutParams: ViewGroup.MarginLayoutParams = view.layoutParams as ItemLayoutParams
        // Mirror of computeOffsetTop: adds the bottom decor inset and margin to the view's bottom.
        return view.bottom + (view.layoutParams as ItemLayoutParams).decorInsets.bottom + layoutParams.bottomMargin
    }

    fun add(node: LayoutNode) {
        // Same attachment precondition as remove; the node is added to the depth-ordered set after
        // the check.
        if (!node.isAttached()) {
            Errors.illegalState("DepthSortedSet.add called on an unattached node")
        }
        (delegate as NodeSet).add(node)
    }

    /**
     * No-op by default; subclasses override it to add extra node data.
     */
    open fun addExtraData(id: Int, info: NodeInfo?, key: String?, arguments: Bundle?) {
    }

    /**
     * Builds a nested parameter map with a fixed version, tag and source, an attributes map from
     * DeviceInfo and the default locale, and a build map from android.os.Build fields and session
     * values.
     */
    fun buildRequest(session: Session?): FingerprintRequest {
        val attributes = arrayOfNulls<Entry>(4)
        val deviceInfo = delegate as DeviceInfo
        val version = Entry("v2", 1)
        val sdkTag = Entry("tag", "21.5.0")
        val source = Entry("src", "android-sdk")
        val locale = Locale.getDefault().toString()
        val localeMap = Helpers.singletonMap("v", locale)
        attributes[0] = Entry("c", localeMap)
        val screenInfo = deviceInfo.screenInfo
        attributes[1] = Entry("d", SingletonMaps.of(Entry("v", screenInfo)))
        val displayInfo = deviceInfo.displayInfo
        attributes[2] = Entry("f", SingletonMaps.of(Entry("v", displayInfo)))
        val zoneInfo = deviceInfo.zoneInfo
        attributes[3] = Entry("g", SingletonMaps.of(Entry("v", zoneInfo)))
        val attributeMap = Maps.mapOf(attributes)
        val attributesEntry = Entry("a", attributeMap)
        // A null session gives empty strings for device id, session id and guid, so the request is
        // still built.
        val deviceId = session?.deviceId
        val deviceIdEntry = Entry("d", deviceId ?: "")
        val sessionId = session?.sessionId
        val sessionIdValue = sessionId ?: ""
        val buildEntries = arrayOfNulls<Entry>(9)
        buildEntries[0] = deviceIdEntry
        buildEntries[1] = Entry("e", sessionIdValue)
        buildEntries[2] = Entry("k", deviceInfo.appId)
        buildEntries[3] = Entry("o", Build.VERSION.RELEASE)
        buildEntries[4] = Entry("p", Build.VERSION.SDK_INT)
        buildEntries[5] = Entry("q", Build.MANUFACTURER)
        buildEntries[6] = Entry("r", Build.BRAND)
        buildEntries[7] = Entry("s", Build.MODEL)
        buildEntries[8] = Entry("t", Build.TAGS)
        val buildMap = Maps.mapOf(buildEntries)
        val appVersion = deviceInfo.appVersion
        val versionMap = if (appVersion != null) Helpers.singletonMap("l", appVersion) else null
        // When app version is null an empty map is merged in, so the build map simply has no entry
        // for it.
        val optionalMap = if (versionMap == null) EmptyMap.INSTANCE else versionMap
        val rootEntries = arrayOfNulls<Entry>(5)
        rootEntries[0] = version
        rootEntries[1] = sdkTag
        rootEntries[2] = source
        rootEntries[3] = attributesEntry
        rootEntries[4] = Entry("b", Maps.plus(buildMap, optionalMap))
        val params = Maps.mapOf(rootEntries)
        val guid = session?.guid
        return FingerprintRequest(guid ?: "", params)
    }

    /**
     * Default lookup hook that finds nothing; subclasses override it.
     */
    open fun findFragment(id: Int): NodeInfo? {
        return null
    }

    open fun findFragmentByTag(tag: Int): NodeInfo? {
        return null
    }

    /**
     * Synchronized on this instance, like containsKeyId and newKey, so building the keyset does
     * not overlap key-id checks.
     */
    @Synchronized
    fun getKeysetHandle(): CompatHolder {
        val keyset = (delegate as KeysetBuilder).a() as KeysetMessage
        // A keyset with no keys is rejected with GeneralSecurityException; otherwise it is wrapped
        // in a CompatHolder with tag 12.
        if (keyset.keyCount() <= 0) {
            throw GeneralSecurityException("empty keyset")
        }
        return CompatHolder(keyset, 12)
    }

    override fun toString(): String {
        // Tag 9 prints the wrapped ContentInfo inside a prefix and 13 prints the node set; any
        // other tag uses the default Object string.
        return when (tag) {
            9 -> "ContentInfoCompat{" + (delegate as ContentInfo).toString() + "}"
            13 -> (delegate as NodeSet).toString()
            else -> super.toString()
        }
    }

    @Synchronized
    fun containsKeyId(id: Int): Boolean {
        // Linear scan over the keyset's keys, read through an unmodifiable view, returning on the
        // first key whose id equals the argument.
        val iterator = Collections.unmodifiableList(((delegate as KeysetBuilder).k as KeysetMessage).keys()).iterator()
        while (iterator.hasNext()) {
            val key = iterator.next() as KeyMessage
            if (key.keyId() == id) {
                return true
            }
        }
        return false
    }

    override fun findClassData(classId: ClassKey): ClassData? {
        // Only DeserializedFragment entries in the class's package are consulted; the first
        // non-null ClassData wins, and null means no fragment knows the class.
        for (fragment in Fragments.collect(delegate as FragmentProvider, classId.packageKey) as ArrayList<PackageFragment>) {
            if (fragment is DeserializedFragment) {
                val classData = fragment.classDataLookup.findClassData(classId)
                if (classData != null) {
                    return classData
                }
            }
        }
        return null
    }

    override fun onItemsLoaded(items: ArrayList<*>, selectedItems: List<*>) {
        // The first loaded item, if any, becomes the selected id; an empty list leaves the current
        // selection alone.
        val first = ListHelpers.firstOrNull(items) as CatalogItem?
        val model = delegate as ScreenModel
        if (first != null) {
            model.selectedId.setValue(first.id)
        }
        // Capacity comes from the selected collection's size, defaulting to 10; each selected item
        // contributes its info key in order.
        val keys = ArrayList<Any?>(Iterables.sizeOrDefault(selectedItems, 10))
        val iterator = selectedItems.iterator()
        while (iterator.hasNext()) {
            keys.add((iterator.next() as CatalogItem).info.key)
        }
        val keyList = ListHelpers.toList(keys)
        model.itemIds.setValue(keyList)
    }

    @Throws(GeneralSecurityException::class)
    fun newKey(template: TemplateMessage): KeyMessage {
        synchronized(this) {
            val keyData = KeyRegistry.newKeyData(template)
            // Draw random ids until one is not used by the keyset yet.
            val keyId = synchronized(this) {
                var id = randomNonZeroInt()
                while (containsKeyId(id)) {
                    id = randomNonZeroInt()
                }
                id
            }
            val prefix = template.getPrefix()
            // An UNKNOWN_PREFIX in the template becomes TINK in the key; any other prefix is
            // copied as is.
            val outputPrefix = if (prefix == PrefixType.UNKNOWN_PREFIX) PrefixType.TINK else prefix
            val builder = KeyMessage.newBuilder()
            builder.d()
            KeyMessage.setKeyData(builder.k as KeyMessage, keyData)
            builder.d()
            KeyMessage.setKeyId(builder.k as KeyMessage, keyId)
            builder.d()
            // Every new key is marked enabled, with its data, id and prefix set on the builder
            // before it is built.
            KeyMessage.setEnabled(builder.k as KeyMessage)
            builder.d()
            KeyMessage.setPrefix(builder.k as KeyMessage, outputPrefix)
            return builder.a() as KeyMessage
        }
    }

    /**
     * No-op hook for subclasses.
     */
    open fun clearPending() {
    }

    /**
     * Default refuses every action by returning false; subclasses override it.
     */
    open fun performAction(id: Int, action: Int, bundle: Bundle?): Boolean {
        return false
    }

    companion object {
        /**
         * Returns a random positive, non-zero int.
         */
        @JvmStatic
        fun randomNonZeroInt(): Int {
            val random = java.security.SecureRandom()
            val bs = ByteArray(4)
            var i: Int
            do {
                random.nextBytes(bs)
                // Masking the first byte with 0x7f clears the sign bit, so each draw lies in 0 to
                // 2^31-1. The loop only repeats for an exact 0, giving 1 to 2^31-1.
                i = ((bs[0].toInt() and 0x7f) shl 24) or
                        ((bs[1].toInt() and 0xff) shl 16) or
                        ((bs[2].toInt() and 0xff) shl 8) or
                        (bs[3].toInt() and 0xff)
            } while (i == 0)
            return i
        }

        @JvmStatic
        fun createTemplate(typeUrl: String, value: ByteArray): AppBridge {
            val builder = TemplateMessage.newBuilder()
            builder.d()
            TemplateMessage.setTypeUrl(builder.k as TemplateMessage, typeUrl)
            val bytes = i_2.f(value, 0, value.size)
            builder.d()
            TemplateMessage.setValue(builder.k as TemplateMessage, bytes)
            val ordinal = PrefixOrdinals.ordinalOf(1)
            // Ordinals 0 to 3 map to TINK, LEGACY, RAW and CRUNCHY; any other ordinal throws
            // IllegalArgumentException before the template is built.
            val prefix = when (ordinal) {
                0 -> PrefixType.TINK
                1 -> PrefixType.LEGACY
                2 -> PrefixType.RAW
                3 -> PrefixType.CRUNCHY
                else -> throw IllegalArgumentException("Unknown output prefix type")
            }
            builder.d()
            TemplateMessage.setPrefix(builder.k as TemplateMessage, prefix)
            return AppBridge(builder.a() as TemplateMessage, 7)
        }
    }
}
