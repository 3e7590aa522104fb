/*
 * Bundles many small one-argument callbacks into one class whose behaviour is picked by an integer
 * opcode fixed at construction. Each branch casts the two captured values, receiver and argument,
 * and the call's parameter to the types it expects, so a wrong pairing fails with a
 * ClassCastException only when the callback runs. The branches cover grid measuring, placement,
 * text field keys and focus, link clipping, text input sessions, frame callbacks, lifecycle and
 * navigation wiring, sheet accessibility actions and channel shutdown. Several branches register
 * something and then return a DisposeAction built from the same captured values, each with its own
 * opcode.
 */
package app.compose.material

import android.content.Context
import android.graphics.Matrix
import android.view.Choreographer
import android.view.InputDevice
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import callbacks.HostCallback
import composable.ComposableContent
import content.OutgoingBody
import delivery.UndeliveredHandlers
import editing.EditingRequest
import flow.CloseCallback
import focus.FocusController
import focus.FocusControllerImpl
import graphics.GraphicsPath
import graphics.LayerScope
import http.HeaderListBuilder
import http.HeaderValues
import interaction.InteractionEvent
import items.ItemContent
import keyinput.KeyEventHolder
import keyinput.KeyEvents
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import lazygrid.GridItemProvider
import lazygrid.GridMeasurer
import lazygrid.GridSlots
import lazygrid.ItemSpan
import layoutstate.SaveableHolder
import navcompose.NavigationDisposable
import navcompose.NavigatorState
import navigation.BackStackEntry
import navigation.Destination
import navigation.DestinationGraph
import navigation.DestinationHierarchy
import navigation.NavigationController
import navigation.NavigationLambdas
import navigation.NavigationOptionsBuilder
import placement.PlaceScope
import placement.PlaceableItem
import placing.PlaceablesPlacer
import platform.ChoreographerClock
import platform.ComposeHostView
import platform.CompositionContentLambda
import platform.ConfigurationCallbacks
import platform.FrameCallbackEntry
import platform.FrameDispatcher
import platform.HostComposition
import platform.HostOwners
import platform.InputSession
import platform.ResourceCallbacks
import platform.SoftwareKeyboardImpl
import pointer.TouchInteropFilter
import pointer.ViewDispatchState
import producer.ChannelProducer
import reference.WeakEntry
import runtime.ObservedState
import runtime.StateValue
import saveable.SaveableParent
import saveable.SaveableRegistry
import selection.SelectionController
import semantics.LabeledAction
import semantics.SemanticsActions
import semantics.SemanticsConfig
import shapes.ShapeLambda
import sheet.SheetActionLambda
import sheet.SheetState
import sheet.SheetValue
import sheet.StateHolder
import textfield.HandleState
import textfield.InlineLayoutPolicy
import textfield.LinkCondition
import textfield.LinkScope
import textfield.TextFieldHelpers
import textfield.TextFieldStateHolder
import textinput.EditingValue
import textinput.InputConnectionWrapper
import textlayout.AnnotatedRange
import textlayout.LayoutResult
import touch.TouchDispatchHolder
import units.PackedConstraints
import units.PackedOffset
import valueclass.IntValues

/**
 * Holds the opcode and two captured values, and implements Function1 so one instance can be passed
 * wherever a one-argument lambda is expected; the branch to run is chosen only by opcode.
 */
class DispatchLambda(
    @JvmField val opcode: Int,
    @JvmField val receiver: Any?,
    @JvmField val argument: Any?,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Runs the branch for opcode; any opcode not matched below, including negative ones, falls to
     * the final branch that closes a channel.
     */
    override fun invoke(p1: Any?): Any? {
        when (opcode) {
            0 -> {
                // Sets up window insets for the view the first time and counts one more user on
                // every call; the returned DisposeAction gets the same holder and view.
                val holder = receiver as InsetsHolder
                val view = argument as View
                // the first user installs the insets listeners on the view
                if (holder.accessCount == 0) {
                    val listener = holder.insetsListener
                    // The same listener is set here for applied insets, then added for attach
                    // state changes and insets animation at the lines below.
                    ViewInsetsApi.setOnApplyInsetsListener(view, listener)
                    // Insets are requested at once only when the view is already attached to a
                    // window.
                    if (view.isAttachedToWindow) {
                        view.requestApplyInsets()
                    }
                    view.addOnAttachStateChangeListener(listener)
                    ViewInsetsCompat.setInsetsAnimationCallback(view, listener)
                }
                holder.accessCount++
                return DisposeAction(0, holder, view)
            }

            1 -> {
                // Passes a touch event on to the interop filter's handler.
                val event = p1 as MotionEvent
                val actionMasked = event.actionMasked
                val filter = argument as TouchInteropFilter
                // Only the result of the handler for ACTION_DOWN decides the dispatch state; for
                // later events in the gesture the handler still runs but its result is dropped.
                if (actionMasked == MotionEvent.ACTION_DOWN) {
                    val dispatchState = if (filter.onTouchEvent.invoke(event) as Boolean)
                        ViewDispatchState.Dispatching
                    else
                        ViewDispatchState.NotDispatching
                    (receiver as TouchDispatchHolder).dispatchState = dispatchState
                } else {
                    filter.onTouchEvent.invoke(event)
                }
                return Unit
            }

            2 -> {
                // Builds, for grid line index, one pair per slot on that line: the item's index
                // and the child constraints for its span. For example, spans 2 and 1 starting at
                // item 4 give (4, constraints at offset 0, size 2) and (5, constraints at offset
                // 2, size 1).
                val index = (p1 as Number).toInt()
                val line = (receiver as GridSlots).lineConfiguration(index)
                val spans = line.spans as List<*>
                val results = ArrayList<Pair<Int, PackedConstraints>>(spans.size)

                var current = line.firstItemIndex
                var offset = 0

                for (i in 0 until spans.size) {
                    val size = (spans[i] as ItemSpan).packedValue.toInt()
                    val measured = (argument as GridMeasurer).childConstraints(offset, size)
                    val value = PackedConstraints(measured)
                    results.add(Pair(current, value))
                    current++
                    offset += size
                }

                return results
            }

            3 -> {
                // Measures a single grid item: it looks up the item's span and asks for
                // constraints that start at offset 0 and cover that span.
                val index = (p1 as Number).toInt()
                val measure = receiver as GridMeasurer
                val span = measure.slots.spanOf(index)
                val constraints = measure.childConstraints(0, span)
                val layout = argument as GridItemProvider
                return layout.getAndMeasure(index, constraints, 0, span, layout.spacing)
            }

            4 -> {
                // Wraps the restored map in a new SaveableHolder tied to the registry and parent
                // key.
                val items = p1 as Map<*, *>
                val source = receiver as SaveableRegistry
                val key = argument as SaveableParent
                return SaveableHolder(source, items, key)
            }

            5 -> {
                val result = receiver as SaveableHolder
                val key = argument
                // Removes the key from the composed keys and returns a DisposeAction that receives
                // the same holder and key.
                result.composedKeys.remove(key)
                return DisposeAction(1, result, key)
            }

            6 -> {
                val scope = p1 as PlaceScope
                val placer = PlaceablesPlacer(argument as ArrayList<*>, 0)
                // The flag is true only while the placer runs, so only the placements made inside
                // that call see it set.
                scope.motionFramePlacement = true
                placer.invoke(scope)
                scope.motionFramePlacement = false
                // read only so that the placement observes this state
                (receiver as StateValue).value
                return Unit
            }

            7 -> {
                // Appends the captured header values first, then the body's own headers.
                val builder = p1 as HeaderListBuilder
                builder.appendAll(receiver as HeaderValues)
                builder.appendAll((argument as OutgoingBody).headers())
                return Unit
            }

            8 -> {
                // Forwards the new editing value to the callback only when it differs by equals
                // from the captured one; two nulls count as equal and are not forwarded.
                val value = p1 as EditingValue?
                if ((receiver as EditingValue?) != value) {
                    (argument as Function1<Any?, Any?>).invoke(value)
                }
                return Unit
            }

            9 -> {
                // Consumes a back key only while the text field shows a selection and the key
                // event's type equals 1; the selection is then cleared and true is returned,
                // otherwise false.
                val keyEvent = (p1 as KeyEventHolder).nativeEvent
                var shouldHandleBack = false
                if ((receiver as TextFieldStateHolder).handleState() == HandleState.Selection &&
                    keyEvent.keyCode == KeyEvent.KEYCODE_BACK &&
                    IntValues.equal(KeyEvents.typeOf(keyEvent), 1)
                ) {
                    (argument as SelectionController).deselect(null)
                    shouldHandleBack = true
                }
                return shouldHandleBack
            }

            10 -> {
                // Places each inline placeable computed from the captured list and the layout
                // provider; a null result places nothing.
                val scope = p1 as PlaceScope
                val layoutProvider = (argument as InlineLayoutPolicy).layoutProvider
                val placements = TextFieldHelpers.inlinePlacements(receiver as List<*>, layoutProvider)
                if (placements != null) {
                    for (i in 0 until placements.size) {
                        val entry = placements[i] as Pair<*, *>
                        val placeable = entry.first as PlaceableItem
                        val offsetProvider = entry.second as (() -> Any?)?
                        PlaceScope.place(
                            scope,
                            placeable,
                            if (offsetProvider != null) (offsetProvider.invoke() as PackedOffset).packedValue else 0L,
                        )
                    }
                }
                return Unit
            }

            11 -> {
                val event = (p1 as KeyEventHolder).nativeEvent
                // Returns true only when a matching d-pad key was handled; a null device, a
                // virtual device or a source equal to SOURCE_KEYBOARD leaves the event unhandled.
                val device = event.device
                var handled = false
                // hardware d-pad key presses move focus or show the keyboard
                if (device != null && device.supportsSource(InputDevice.SOURCE_DPAD) &&
                    !device.isVirtual &&
                    IntValues.equal(KeyEvents.typeOf(event), 2) &&
                    event.source != InputDevice.SOURCE_KEYBOARD
                ) {
                    val isUp = TextFieldHelpers.hasKeyCode(KeyEvent.KEYCODE_DPAD_UP, event)
                    val mover = receiver as FocusController
                    if (isUp) {
                        // Each d-pad direction passes its own argument to moveFocus, and the
                        // result becomes the return value.
                        handled = (mover as FocusControllerImpl).moveFocus(5)
                    } else if (TextFieldHelpers.hasKeyCode(KeyEvent.KEYCODE_DPAD_DOWN, event)) {
                        handled = (mover as FocusControllerImpl).moveFocus(6)
                    } else if (TextFieldHelpers.hasKeyCode(KeyEvent.KEYCODE_DPAD_LEFT, event)) {
                        handled = (mover as FocusControllerImpl).moveFocus(3)
                    } else if (TextFieldHelpers.hasKeyCode(KeyEvent.KEYCODE_DPAD_RIGHT, event)) {
                        handled = (mover as FocusControllerImpl).moveFocus(4)
                    } else if (TextFieldHelpers.hasKeyCode(KeyEvent.KEYCODE_DPAD_CENTER, event)) {
                        // The center key shows the software keyboard when a controller exists and
                        // counts as handled even when it is null.
                        val keyboard = (argument as TextFieldStateHolder).keyboardController
                        if (keyboard != null) {
                            (keyboard as SoftwareKeyboardImpl).show()
                        }
                        handled = true
                    }
                }
                return handled
            }

            12 -> {
                // Returns a DisposeAction that receives the state and the interaction event.
                return DisposeAction(2, receiver as StateValue, argument as InteractionEvent)
            }

            13 -> {
                // Clips the layer to the outline of the link's visible text range, but only when
                // LinkCondition holds, a layout result exists and a visible range is found;
                // otherwise the layer shape is left unchanged.
                val layerScope = p1 as LayerScope
                val linkScope = receiver as LinkScope
                var rangePath: GraphicsPath? = null
                if (LinkCondition(linkScope, 2).invoke() as Boolean) {
                    val layout = linkScope.layoutResult.value as LayoutResult?
                    if (layout != null) {
                        val range = LinkScope.visibleRange(argument as AnnotatedRange, layout)
                        if (range != null) {
                            val start = range.start
                            val end = range.end
                            val path = layout.pathForRange(start, end)
                            val firstBox = layout.boundingBox(start)
                            // Uses end - 1 because end is exclusive, so lastBox is the box of the
                            // range's final character.
                            val last = end - 1
                            val lastBox = layout.boundingBox(last)
                            val paragraphs = layout.paragraphs
                            // move the path so that the link's bounds start at the origin
                            val left = if (paragraphs.lineForOffset(start) == paragraphs.lineForOffset(last))
                                // On one line the smaller left edge is used; for example, left
                                // edges of 40 at start and 10 at the last character give a shift
                                // of -10. A range spanning lines keeps left at 0, since its lines
                                // start at different x positions.
                                min(lastBox.left, firstBox.left)
                            else
                                0.0f
                            val top = firstBox.top
                            val matrix = path.matrix
                            // The path's matrix is reused after a reset, or created if absent, so
                            // the translation never stacks on an earlier one.
                            if (matrix == null) {
                                path.matrix = Matrix()
                            } else {
                                matrix.reset()
                            }
                            path.matrix!!.setTranslate(-left, -top)
                            path.path.transform(path.matrix!!)
                            rangePath = path
                        }
                    }
                }
                if (rangePath != null) {
                    layerScope.setShape(ShapeLambda(rangePath, 21))
                    layerScope.setClip(true)
                }
                return Unit
            }

            14 -> {
                // Places the first group at fixed packed offsets, then the second group at offsets
                // read from its providers, or at 0 when a provider is null; a null group is
                // skipped.
                val scope = p1 as PlaceScope
                val mainGroup = receiver as ArrayList<*>?
                if (mainGroup != null) {
                    for (i in 0 until mainGroup.size) {
                        val entry = mainGroup[i] as Pair<*, *>
                        PlaceScope.place(scope, entry.first as PlaceableItem, (entry.second as PackedOffset).packedValue)
                    }
                }

                val subGroup = argument as ArrayList<*>?
                if (subGroup != null) {
                    for (i in 0 until subGroup.size) {
                        val entry = subGroup[i] as Pair<*, *>
                        val placeable = entry.first as PlaceableItem
                        val offsetProvider = entry.second as (() -> Any?)?
                        PlaceScope.place(
                            scope,
                            placeable,
                            if (offsetProvider != null) (offsetProvider.invoke() as PackedOffset).packedValue else 0L,
                        )
                    }
                }
                return Unit
            }

            15 -> {
                val context = receiver as Context
                // Callbacks are registered on the application context, not the given context,
                // while the returned DisposeAction receives the original context and the callback.
                val applicationContext = context.applicationContext
                val callback = argument as ConfigurationCallbacks
                applicationContext.registerComponentCallbacks(callback)
                return DisposeAction(4, context, callback)
            }

            16 -> {
                val context = receiver as Context
                val applicationContext = context.applicationContext
                val callback = argument as ResourceCallbacks
                // Same pattern as the previous branch, but for the resource callbacks and with a
                // different DisposeAction opcode.
                applicationContext.registerComponentCallbacks(callback)
                return DisposeAction(5, context, callback)
            }

            17 -> {
                val hostView = argument as ComposeHostView
                // Starts a new input session for the editing request, with a HostCallback bound to
                // the host view.
                val callback = HostCallback(hostView, 16)
                val request = receiver as EditingRequest
                return InputSession(request, callback)
            }

            18 -> {
                val session = receiver as InputSession
                // Disposing the session holds its lock while marking it disposed and closing every
                // wrapper still reachable, so no connection is handed out halfway through.
                synchronized(session.lock) {
                    session.disposed = true
                    val connections = session.connections
                    val content = connections.content
                    val size = connections.size
                    for (i in 0 until size) {
                        // Entries whose wrapper was already collected, or whose delegate is
                        // already null, are skipped; a closed wrapper has its delegate set to
                        // null.
                        val wrapper = (content[i] as WeakEntry).get() as InputConnectionWrapper?
                        if (wrapper != null) {
                            val delegate = wrapper.delegate
                            if (delegate != null) {
                                wrapper.closeDelegate(delegate)
                                wrapper.delegate = null
                            }
                        }
                    }
                    session.connections.clear()
                }
                val inputHandler = (argument as ComposeHostView).textInputHandler
                // The current session is cleared and platform input is stopped after the lock is
                // released.
                inputHandler.currentSession.set(null)
                inputHandler.platformInput.stopInput()
                return Unit
            }

            19 -> {
                val dispatcher = receiver as FrameDispatcher
                val callback = argument as FrameCallbackEntry
                // Removes the frame callback under the dispatcher's lock, since its list is
                // guarded by that lock.
                synchronized(dispatcher.lock) {
                    dispatcher.frameCallbacks.remove(callback)
                }
                return Unit
            }

            20 -> {
                ((receiver as ChoreographerClock).choreographer as Choreographer)
                    .removeFrameCallback(argument as FrameCallbackEntry)
                return Unit
            }

            21 -> {
                val owners = p1 as HostOwners
                val composition = receiver as HostComposition
                // Does nothing once the composition is disposed. On first use it only records the
                // lifecycle and adds the composition as an observer; later calls set the content
                // directly, but only while the lifecycle is at least CREATED.
                if (!composition.disposed) {
                    val lifecycle = owners.lifecycleOwner.lifecycle
                    val content = argument as ComposableContent
                    composition.lastContent = content
                    if (composition.addedToLifecycle == null) {
                        composition.addedToLifecycle = lifecycle
                        lifecycle.addObserver(composition)
                    } else if (lifecycle.currentState >= Lifecycle.State.CREATED) {
                        val block = CompositionContentLambda(composition, content, 1)
                        // The content is stored in lastContent before this, so the latest content
                        // is what the observer path sees as well.
                        composition.original.setContent(ComposableContent(true, -2000640158, block))
                    }
                }
                return Unit
            }

            22 -> {
                val match = p1 as MatchResult
                // Records, across all regex matches, the start of the first match and one past the
                // end of the last one. For example, matches at 3..5 and then 9..10 leave the first
                // ref at 3 and the second at 11.
                val state = receiver as Ref.IntRef
                if (state.element == -1) {
                    state.element = match.range.first
                }
                (argument as Ref.IntRef).element = match.range.last + 1
                return ""
            }

            23 -> {
                val options = p1 as NavigationOptionsBuilder
                val animations = options.builder
                // Both animations are set to 0 for every navigation, whatever the destination.
                animations.enterAnim = 0
                animations.exitAnim = 0

                val destination = receiver as Destination
                if (destination is DestinationGraph) {
                    val navController = argument as NavigationController
                    // pop to the start destination unless this graph is on the current back stack branch
                    val onCurrentBranch = DestinationHierarchy.of(destination).any { current ->
                        val stackEntry = navController.backStack.lastOrNull() as BackStackEntry?
                        val top = stackEntry?.destination
                        current == top?.parent
                    }
                    if (!onCurrentBranch) {
                        val graph = navController.graph()
                        // Starts at the graph's start node and follows startDestinationStep to the
                        // last node it yields, whose id becomes the popUpTo target.
                        val startDestination = generateSequence(
                            graph.findNode(graph.startDestinationId, true),
                            NavigationLambdas.startDestinationStep,
                        ).last() as Destination
                        options.popUpTo(startDestination.id, NavigationLambdas.popUpToConfig)
                    }
                }
                return Unit
            }

            24 -> {
                val semantics = p1 as SemanticsConfig
                val sheetState = receiver as SheetState
                // Adds accessibility actions only while the sheet is visible: dismiss every time,
                // expand when it is half expanded, and collapse when it is not half expanded but a
                // half-expanded anchor exists.
                if (sheetState.isVisible()) {
                    val coroutineScope = argument as CoroutineScope
                    semantics.set(SemanticsActions.dismiss, LabeledAction(null, SheetActionLambda(sheetState, coroutineScope, 1)))
                    val anchoredState = sheetState.anchoredState
                    val current = anchoredState.currentValue.value
                    val halfExpanded = SheetValue.HalfExpanded
                    if (current == halfExpanded) {
                        semantics.set(SemanticsActions.expand, LabeledAction(null, SheetActionLambda(sheetState, coroutineScope, 2)))
                    } else if ((anchoredState.anchors().positions as Map<*, *>).containsKey(halfExpanded)) {
                        semantics.set(SemanticsActions.collapse, LabeledAction(null, SheetActionLambda(sheetState, coroutineScope, 3)))
                    }
                }
                return Unit
            }

            25 -> {
                val event = p1 as ReminderEvent
                // Builds a new PaywallUiState from the controller and the incoming event and
                // publishes it through the holder's state.
                val controller = argument as ReminderController
                val viewState = PaywallUiState(controller, event)
                (receiver as StateHolder).state.value = viewState
                return Unit
            }

            26 -> {
                val navController = receiver as NavigationController
                val owner = argument as LifecycleOwner
                // Moves the navigation controller's lifecycle observer from the previous owner to
                // the new one; the same owner changes nothing. A NavigationDisposable is returned
                // either way.
                if (owner != navController.lifecycleOwner) {
                    val previousOwner = navController.lifecycleOwner
                    val observer = navController.lifecycleObserver
                    previousOwner?.lifecycle?.removeObserver(observer)
                    navController.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                return NavigationDisposable(0)
            }

            27 -> {
                // Returns a DisposeAction that receives the observed state and the navigator
                // state.
                return DisposeAction(7, receiver as ObservedState, argument as NavigatorState)
            }

            28 -> {
                val index = (p1 as Number).toInt()
                // Looks up the item at the given index and passes it to the item content; an index
                // outside the list throws IndexOutOfBoundsException.
                val item = (argument as List<*>)[index]
                return (receiver as ItemContent).invoke(item)
            }

            else -> {
                // The close callback gets the cause before the channel is closed with that same
                // cause, which may be null.
                val cause = p1 as Throwable?
                (receiver as CloseCallback).invoke(cause)
                val channelHolder = argument as ChannelProducer
                (channelHolder.channel as Channel<*>).close(cause)

                // hand every element still buffered in the channel to the undelivered-element handler
                while (true) {
                    val value = (channelHolder.channel as Channel<*>).tryReceive().getOrNull() ?: break
                    UndeliveredHandlers.onUndelivered.invoke(value, cause)
                }
                return Unit
            }
        }
    }
}
