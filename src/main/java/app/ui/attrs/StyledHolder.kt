/*
 * Keeps three untyped slots (context, holder and source) whose contents are fixed by a kind code
 * chosen at construction. Each member assumes one kind's layout of those slots and casts without
 * checking kind, so calling a member on the wrong kind fails at the cast. The styled-attribute
 * kind is built through obtain from a Context and a TypedArray; it serves colour, drawable and
 * font lookups and must be recycled at the end. get dispatches on kind, either to read a
 * per-thread value or to build a composite from three providers. Other members handle session
 * persistence, per-thread value writes, listener removal, and widget measurement and layout.
 */
package app.ui.attrs

import A1.FontLoader
import A9.LogLevel
import D3.ByteDataFactory
import Da.Callback
import Eb.Theme
import Fc.ByteData
import G1.RuntimeProvider
import O0.SnapshotProvider
import Ub.TextChecks
import Ub.TextMatching
import W1.Serializers
import W5.ResourceLoader
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import util.holder.ValueHolder
import hd.Measurer
import i1.BorderStyle
import i1.DensityScale
import j0.ValueSupplier
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import ka.Provider2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.withContext
import lc.JsonDecoder
import m.DrawableManager
import m.GetDeviceIdContinuation
import m8.StateValue
import m9.HolderCallback
import n4.NotificationUiState
import p2.ScopeEventCoroutine
import p2.ScreenLayout
import inject.scoped.ProviderSource
import q1.Widget
import q1.WidgetContainer
import r1.Measurement
import r9.LogConfig
import rc.BodyTypes
import t.ViewModelLaunchBlock
import app.compose.graphics.Action
import t4.Filter
import t4.Snapshot
import t4.TabBinding
import t4.TabLayoutConfig
import u4.ViewConfig
import app.session3.JsonConfig
import app.session3.SessionLog
import v0.CanvasScope
import v6.PreferenceStore
import v6.StoreDispatchers
import w0.LayerState
import x7.TabProvider
import z9.Session

/**
 * Multi-purpose holder: [kind] decides what the [context], [holder] and [source] slots
 * contain and which members apply.
 */
class StyledHolder : ValueSupplier, ProviderSource {
    /**
     * First slot; depending on kind it holds a Context, a String key, an AtomicReference store, a
     * widget list, a callback or an initial state.
     */
    @JvmField
    var context: Any? = null
    @JvmField
    var holder: Any? = null
    @JvmField
    var source: Any? = null

    /**
     * Stores three providers under a caller-given kind; the provider branches of get read them
     * back by casting each slot.
     */
    constructor(context: ProviderSource?, holder: Provider2<*>?, source: ProviderSource?, kind: Int) {
        this.kind = kind
        this.context = context
        this.holder = holder
        this.source = source
    }

    /**
     * The initial state goes in context, the MutableStateFlow in holder and a read-only view of
     * that same flow in source, so writes through holder are seen by readers of source.
     */
    constructor(state: StateValue?) {
        kind = KIND_EXPIRY_ITEM
        context = state
        val flow = MutableStateFlow(state)
        holder = flow
        source = flow.asStateFlow()
    }

    /**
     * Validation runs before the key is stored: a blank key, or one that starts with "sk_", throws
     * IllegalArgumentException, so no instance is created.
     */
    constructor(publishableKey: String, sdkVersionCode: String?) {
        kind = KIND_SDK1
        context = sdkVersionCode
        if (TextChecks.isBlank(publishableKey)) {
            throw IllegalArgumentException("Invalid Publishable Key: You must use a valid Stripe API key to make a Stripe API request. For more info, see https://stripe.com/docs/keys")
        }
        if (TextMatching.startsWith(publishableKey, false, "sk_")) {
            throw IllegalArgumentException("Invalid Publishable Key: You are using a secret key instead of a publishable one. For more info, see https://stripe.com/docs/keys")
        }
        holder = publishableKey
        source = "21.5.0"
    }

    constructor(key: String) {
        kind = KIND_AUTH_SESSION
        val context = ScopeEventCoroutine.store()
        val json = JsonConfig.json
        this.context = key
        holder = json
        // Moves a value still stored under the shared legacy key over to this key.
        if (key != SESSION_ID) {
            val current = context.getString(SESSION_ID)
            val stored = context.getString(key)
            // Migration happens only when the new key has no value yet, so an existing value is
            // never overwritten; e.g. if "session" holds a value and key "user" is empty, the
            // value is copied to "user" and "session" is removed.
            if (current != null && stored == null) {
                context.putString(key, current)
                context.remove(SESSION_ID)
            }
        }
        // loadSession later reads through this store on its dispatcher, using the key kept in
        // context and the decoder kept in holder.
        source = PreferenceStore(context, StoreDispatchers.dispatcher)
    }

    /**
     * Kind 4 leaves every slot null. Kind 6 fills all three slots. Every other kind gets the
     * per-thread store setup used by get and setValue.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            KIND_APP_USAGE_ITEM -> {}
            KIND_DEVICE_STATE_ITEM -> {
                val uuid = UUID.randomUUID().toString()
                val byteData = ByteData.instance
                this.context = ByteDataFactory.of(uuid)
                holder = BodyTypes.defaultType
                source = ArrayList<Any?>()
            }
            else -> {
                // context holds the per-thread store behind an AtomicReference, and holder gets a
                // fresh object that setValue locks on for writes from other threads.
                context = AtomicReference(ThreadIds.initialStore)
                holder = Any()
            }
        }
    }

    /**
     * The CanvasScope in source backs the shapeAppearance, shapeStyle, borderStyle and duration
     * properties; context gets a callback bound to this instance.
     */
    constructor(source: CanvasScope?) {
        kind = KIND_EVENT_FLAGS
        this.source = source
        context = HolderCallback(this, 8)
    }

    /**
     * The widget list is refilled by collectFlaggedChildren, the single Measurement is reused by
     * every measureChild call, and the container is laid out by layoutChild.
     */
    constructor(maxTextSize: WidgetContainer?) {
        kind = KIND_CALENDAR_CARD
        context = ArrayList<Widget>()
        holder = Measurement()
        source = maxTextSize
    }

    /**
     * source stays null here until getFontAttr first creates a TypedValue in it.
     */
    constructor(context: Context?, corner: TypedArray?) {
        kind = KIND_KEY_VALUE_PAIR
        this.context = context
        holder = corner
    }

    /**
     * unregisterListener uses this layout: the block in context, the key in holder and the
     * listener to remove in source.
     */
    constructor(context: ViewModelLaunchBlock?, path: String?, maxHeight: Callback?) {
        kind = KIND_DREAM_LIST_SYSTEM_ITEM
        this.context = context
        holder = path
        source = maxHeight as kotlin.jvm.internal.n_2?
    }

    /**
     * Fixed at construction; it decides how every slot is read.
     */
    @JvmField
    val kind: Int

    override fun get(): Any? {
        when (kind) {
            KIND_BATCH_TASK_SET -> {
                val mainThreadState = ThreadIds.currentThreadId()
                // The main thread reads source directly with no lock. Other threads look up their
                // own id in the store and get null when they never stored a value.
                return if (mainThreadState == BooleanFlagUpdate.mainThreadId) {
                    source
                } else {
                    val store = (context as AtomicReference<*>).get() as DreamDao
                    val index = store.indexOf(mainThreadState)
                    if (index >= 0) store.values[index] else null
                }
            }
            KIND_STARTUP_ACTION -> {
                val disposable = (context as RuntimeProvider).get()
                val snapshot = (holder as SnapshotProvider).get() as Snapshot
                val filter = (source as Theme).get() as Filter
                return NotificationUiState(snapshot, filter)
            }
            else -> {
                val appContext = (context as ValueHolder).value as Context
                val view = (holder as Provider2<*>).get() as ViewConfig
                val tabLayout = (source as TabProvider).get() as TabLayoutConfig
                return TabBinding(appContext, view, tabLayout)
            }
        }
    }

    companion object {
        private const val KIND_AUTH_SESSION = 8
        private const val KIND_SDK1 = 10
        private const val KIND_EXPIRY_ITEM = 11
        private const val KIND_APP_USAGE_ITEM = 4
        private const val KIND_DEVICE_STATE_ITEM = 6
        private const val KIND_STARTUP_ACTION = 3
        private const val KIND_BATCH_TASK_SET = 0
        private const val KIND_KEY_VALUE_PAIR = 2
        private const val KIND_DREAM_LIST_SYSTEM_ITEM = 1
        private const val KIND_EVENT_FLAGS = 9
        private const val KIND_CALENDAR_CARD = 5
        /**
         * Shared legacy key that the session constructor migrates values away from.
         */
        private const val SESSION_ID = "session"

        @JvmStatic
        fun obtain(context: Context, set: AttributeSet?, attrs: IntArray, defStyleAttr: Int): StyledHolder {
            return StyledHolder(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0))
        }
    }

    /**
     * A non-zero resource id is resolved through ScreenLayout with the stored Context. When the
     * attribute is missing, its id is 0 or that lookup returns null, the TypedArray's own
     * getColorStateList is used instead.
     */
    fun icon(index: Int): ColorStateList? {
        val context = holder as TypedArray
        if (context.hasValue(index)) {
            val safeIconId = context.getResourceId(index, 0)
            if (safeIconId != 0) {
                val cslWithDefault = ScreenLayout.getColorStateList(this.context as Context, safeIconId)
                if (cslWithDefault != null) {
                    return cslWithDefault
                }
            }
        }
        return context.getColorStateList(index)
    }

    /**
     * This and the next three properties read and write fields of the CanvasScope's state, so they
     * apply only to instances built from a CanvasScope.
     */
    var shapeAppearance: Action?
        get() = (source as CanvasScope).state.action
        set(value) {
            (source as CanvasScope).state.action = value
        }

    var shapeStyle: DensityScale?
        get() = (source as CanvasScope).state.scale
        set(value) {
            (source as CanvasScope).state.scale = value
        }

    /**
     * A non-zero resource id is loaded through ResourceLoader; otherwise the TypedArray resolves
     * the value itself, which can also return null.
     */
    fun getDrawableAttr(defaultValue: Int): Drawable? {
        val typeface = holder as TypedArray
        if (typeface.hasValue(defaultValue)) {
            val safeIconId = typeface.getResourceId(defaultValue, 0)
            if (safeIconId != 0) {
                return ResourceLoader.getDrawable(context as Context, safeIconId)
            }
        }
        return typeface.getDrawable(defaultValue)
    }

    /**
     * Uses the holder slot directly, so setting it replaces whatever holder held before.
     */
    var stateHolder: LayerState?
        get() = holder as LayerState?
        set(value) {
            holder = value
        }

    var borderStyle: BorderStyle?
        get() = (source as CanvasScope).state.border
        set(value) {
            (source as CanvasScope).state.border = value
        }

    var duration: Long
        get() = (source as CanvasScope).state.duration
        set(value) {
            (source as CanvasScope).state.duration = value
        }

    /**
     * Unlike getDrawableAttr, returns null when the attribute has no resource id and never falls
     * back to the TypedArray.
     */
    fun getCachedDrawable(defaultValue: Int): Drawable? {
        val arrayView = holder as TypedArray
        if (arrayView.hasValue(defaultValue)) {
            val safeIconId = arrayView.getResourceId(defaultValue, 0)
            if (safeIconId != 0) {
                val manager = DrawableManager.get()
                val ctx = context as Context
                // The lookup runs while holding the manager's lock, so concurrent callers sharing
                // the same manager take turns.
                synchronized(manager) {
                    return manager.resources.getDrawable(ctx, safeIconId, true)
                }
            }
        }
        return null
    }

    /**
     * Returns null when the attribute has no font resource id or the context is restricted;
     * otherwise FontLoader loads the font with the shared scratch TypedValue.
     */
    fun getFontAttr(defaultValue: Int, resId: Int, callback: GetDeviceIdContinuation?): Typeface? {
        val textView = (holder as TypedArray).getResourceId(defaultValue, 0)
        if (textView == 0) {
            return null
        }
        // Created on the first call and reused after that, so repeated font lookups share one
        // TypedValue.
        if (source == null) {
            source = TypedValue()
        }
        val card = source as TypedValue
        val threadLocal = FontLoader.threadLocal
        val ctx = context as Context
        return if (ctx.isRestricted) null
        else FontLoader.loadFont(ctx, textView, card, resId, callback, true, false)
    }

    /**
     * Reads the stored string on the store's dispatcher and returns null when nothing is stored. A
     * decode failure is caught and logged, and null is returned.
     */
    suspend fun loadSession(): Session? {
        val step = source as PreferenceStore
        val key = context as String
        val value = withContext(step.dispatcher as CoroutineDispatcher) {
            step.preferences.getString(key)
        } ?: return null
        var session: Session? = null
        try {
            session = (holder as JsonDecoder).decodeFromString(Serializers.nullable(Session.serializer()), value) as Session?
        } catch (e: Exception) {
            val logger = SessionLog.logger
            // The logger's own level is used when set, else the configured default; ERROR is
            // logged only when it is at or above that level.
            val level = (logger.level as LogLevel?) ?: LogConfig.defaultLevel
            if (LogLevel.ERROR >= level) {
                logger.log(LogLevel.ERROR, e, "Failed to load session")
            }
        }
        return session
    }

    /**
     * Copies the widget's current behaviours and size into the shared Measurement and sets
     * measureStrategy to width. After the measurer runs, it writes the measured size and baseline
     * back to the widget and returns whether a solver pass is still needed.
     */
    fun measureChild(width: Int, phase: Measurer?, card: Widget): Boolean {
        val state = card.dimensionBehaviors
        val horizontalBehavior = state[0]
        val s = holder as Measurement
        s.horizontalBehavior = horizontalBehavior
        s.verticalBehavior = state[1]
        s.horizontalDimension = card.currentWidth()
        s.verticalDimension = card.currentHeight()
        s.measuredNeedsSolverPass = false
        s.measureStrategy = width
        val horizontalMatch = s.horizontalBehavior == 3
        val verticalMatch = s.verticalBehavior == 3
        val horizontalRatio = horizontalMatch && card.dimensionRatio > 0f
        val verticalRatio = verticalMatch && card.dimensionRatio > 0f
        val matchTypes = card.matchConstraintTypes
        // With a behaviour of 3, a positive dimensionRatio and a match type of 4 on an axis, that
        // axis is sent to the measurer as behaviour 1; e.g. ratio 1.5 with horizontal behaviour 3
        // and match type 4 gives 1.
        if (horizontalRatio && matchTypes[0] == 4) {
            s.horizontalBehavior = 1
        }
        if (verticalRatio && matchTypes[1] == 4) {
            s.verticalBehavior = 1
        }
        // phase must not be null; a null measurer throws here, after the Measurement has already
        // been filled.
        phase!!.measure(card, s)
        card.setWidth(s.measuredWidth)
        card.setHeight(s.measuredHeight)
        card.hasBaseline = s.measuredHasBaseline
        card.setBaselineDistance(s.measuredBaseline)
        // Resets the strategy so the reused Measurement does not keep this call's width value.
        s.measureStrategy = 0
        return s.measuredNeedsSolverPass
    }

    /**
     * The main thread writes source with no lock. Any other thread locks holder and either updates
     * its existing entry in place or publishes a new store that also holds its id.
     */
    fun setValue(newValue: Any?) {
        val more = ThreadIds.currentThreadId()
        if (more == BooleanFlagUpdate.mainThreadId) {
            source = newValue
        } else {
            synchronized(holder!!) {
                @Suppress("UNCHECKED_CAST")
                val atomic = context as AtomicReference<Any?>
                val store = atomic.get() as DreamDao
                val index = store.indexOf(more)
                if (index >= 0) {
                    store.values[index] = newValue
                } else {
                    // A thread with no entry yet gets a new store from with, which replaces the
                    // old store in the reference; get on that thread then finds the value.
                    atomic.set(store.with(more, newValue))
                }
            }
        }
    }

    /**
     * Takes the list out under the key and removes the listener from it. The list is put back only
     * when it still has entries, so an emptied list leaves no entry behind.
     */
    fun unregisterListener() {
        val context = context as ViewModelLaunchBlock
        val name = holder as String
        @Suppress("UNCHECKED_CAST")
        val listeners = (context.removeKey(name)) as MutableList<Any?>?
        listeners?.remove(source as kotlin.jvm.internal.n_2?)
        if (listeners != null && !listeners.isEmpty()) {
            context.put(name, listeners)
        }
    }

    fun layoutChild(widget: WidgetContainer, v: Int, resolvedWidth: Int, resolvedHeight: Int) {
        val pad = widget.minWidth
        val pad1 = widget.minHeight
        // The minimums are cleared while the size is set and then put back, with negatives stored
        // as 0; e.g. a minWidth of -5 comes back as 0.
        widget.minWidth = 0
        widget.minHeight = 0
        widget.setWidth(resolvedWidth)
        widget.setHeight(resolvedHeight)
        widget.minWidth = if (pad < 0) 0 else pad
        widget.minHeight = if (pad1 < 0) 0 else pad1
        // The layout pass value is set before layout runs on the container held in source.
        val container = source as WidgetContainer
        container.layoutPass = v
        container.layout()
    }

    /**
     * Refills the shared list with children that have a behaviour of 3 on either axis, after
     * clearing it, then marks the container's graph as invalidated.
     */
    fun collectFlaggedChildren(schedule: WidgetContainer) {
        @Suppress("UNCHECKED_CAST")
        val events = context as ArrayList<Widget>
        events.clear()
        val eventCount = schedule.children.size
        for (i in 0 until eventCount) {
            val child = schedule.children[i] as Widget
            val behaviors = child.dimensionBehaviors
            if (behaviors[0] == 3 || behaviors[1] == 3) {
                events.add(child)
            }
        }
        schedule.graph.invalidated = true
    }

    /**
     * After this call, icon, getDrawableAttr, getCachedDrawable and getFontAttr must not be used
     * on this instance.
     */
    fun recycle() {
        (holder as TypedArray).recycle()
    }
}
