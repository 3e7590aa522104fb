/*
 * Routes many unrelated callbacks through one function object: a numeric switchId picks the
 * branch, and the two captured objects, value and key, are cast to whatever that branch needs. The
 * branches cover several kinds of work: sending payment analytics events, handling activity
 * results, permission and focus callbacks, filling lazy lists and grids, binding SQL arguments,
 * drawing a trend chart, and bridging coroutines to handlers and futures. The event passed to
 * invoke supplies the runtime input for each branch. The object holds no state of its own between
 * calls, so every effect goes into the captured objects.
 */
package app.ui.actions

import android.graphics.Rect
import android.os.Parcelable
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.autofill.AndroidAutofill
import androidx.compose.ui.autofill.Autofill
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import androidx.sqlite.db.SupportSQLiteDatabase
import app.analysis.AnalyzeDreamAction
import app.auth.StarterOptions
import app.challenge.ChallengeLambda
import app.common.KeyFunctions
import app.compose.material.ComposableLambda
import app.defaults.DefaultsHolder
import app.dispatch3.AnalysisViewModel
import app.dispatch3.SyteDexUiState
import app.dispatch3.StartVoiceInputAction
import app.errors.ErrorMessages
import app.focus.ScrollRequester
import app.forms.FormFieldState
import app.forms.FormHolder
import app.forms.HolderView
import app.forms.ReceiverLambda
import app.forms.ResetAction
import app.grid.GridKeyLambda
import app.launcher.ArgsHolder
import app.launcher.ErrorKind
import app.launcher.ErrorState
import app.launcher.RecollectionHolder
import app.launcher.ResultConsumer
import app.launcher.ResultLauncher
import app.launchers.ActivityLaunchers
import app.lists.ArrayItemLambda
import app.model.ButtonContentLambda
import app.model.SpanState
import app.navigation.NavigationLambda
import app.notifications.inbox.InboxScreenContent
import app.notifications.inbox.InboxScreenLambda
import app.notifications.inbox.ListIndexLambda
import app.notifications.inbox.NotificationInboxUiState
import app.notifications.inbox.NotificationSettingsUiState
import app.notifications.inbox.NotificationViewModel
import app.notifications.inbox.QuietHoursContent
import app.notifications.inbox.QuietHoursViewModel
import app.notifications.inbox.ScheduleItemsContent
import app.parcel4.ParcelHost
import app.payments.PaymentMethodSetup
import app.payments.PaymentMethodSetupHolder
import app.parcel.PaymentMethodType
import app.payments.ProductUsage
import app.util2.SharedHelper
import app.permissions.Permissions
import app.recollection.RecollectionData
import app.recollection.RecollectionResult
import app.recollection.RecollectionSink
import app.relay.PaywallLambda
import app.relay.PaywallLambdaAlt
import app.room.wrapper.BindArgs
import app.text.UrlLookup
import app.threeds.ChallengeResult
import app.vision.VisionGridLambdas
import com.galveren.app.core.data.model.DhsTrendPoint
import com.galveren.app.core.network.dto.AssociationQuestionDto
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.payments.core.authentication.threeds2.Stripe3ds2TransactionActivity
import inputaddress.InputAddressViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.android.HandlerContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.launch
import java.util.concurrent.CompletableFuture

/**
 * A callback whose behaviour is fixed by switchId when it is built; value and key must have the
 * types that branch casts them to, or invoke fails with a ClassCastException.
 */
class SwitchCallback(val switchId: Int, val value: Any?, val key: Any?) : Function1<Any?, Any?> {

  /**
   * Builds the branch 2 callback, with the controller as value and the setup as key, which is the
   * order branch 2 casts them in.
   */
  constructor(setup: PaymentMethodSetup, controller: PaymentController) : this(2, controller, setup)

  /**
   * Most branches return Unit; branches 13, 15, 16, 23, 28 and the else branch return what they
   * produce, such as a statement result, a Job, a lambda or a completion result.
   */
  override fun invoke(event: Any?): Any? {
    val u = Unit
    val key = key
    val value = value
    when (switchId) {
      0 -> {
        val result = event as Result<*>
        // Branch 0 ignores the Result and always reports a card payment method update tagged with
        // the product usage tokens from key.
        val controller = value as PaymentController
        val key = key as ProductUsage
        val sharedDefault = SharedHelper.DEFAULT
        val factory = controller.analyticsRequestFactory
        val productUsage = key.productUsageTokens
        val event1 = ProductUsageEvent.createRequest(factory, PaymentAnalyticsEvent.PaymentMethodUpdate, productUsage, "card", null, null, 56)
        controller.analyticsRequestExecutor.execute(event1)
        return u
      }
      1 -> {
        val result = event as Result<*>
        val controller = value as PaymentController
        val factory = controller.analyticsRequestFactory
        // Branch 1 tags the create event with the payment method code from key and reports it
        // whatever the Result holds.
        val tag = (key as PaymentMethodType).paymentMethodCode
        val params = key.productUsageTokens()
        val event1 = ProductUsageEvent.createRequest(factory, PaymentAnalyticsEvent.PaymentMethodCreate, params, tag, null, null, 56)
        controller.analyticsRequestExecutor.execute(event1)
        return u
      }
      2 -> {
        val result = event as Result<*>
        val setup = key as PaymentMethodSetup
        val innerPaymentMethod = setup.paymentMethodType
        // Without payment method params the source type is reported instead
        val str: String? = innerPaymentMethod?.paymentMethodCode ?: run {
          val holder = setup.source
          if (holder != null) {
            when (holder.type) {
              "card" -> "card"
              "alipay" -> "alipay"
              "p24" -> "p24"
              "eps" -> "eps"
              "sofort" -> "sofort"
              "wechat" -> "wechat"
              "bancontact" -> "bancontact"
              "ideal" -> "ideal"
              "sepa_debit" -> "sepa_debit"
              "giropay" -> "giropay"
              "multibanco" -> "multibanco"
              "three_d_secure" -> "three_d_secure"
              else -> "unknown"
            }
          } else {
            null
          }
        }
        val controller = value as PaymentController
        val factory = controller.analyticsRequestFactory
        // The failure message is derived from the Result, so the same event records both
        // successful and failed confirmations.
        val value = controller.failureMessage(result)
        val event1 = ProductUsageEvent.createRequest(factory, PaymentAnalyticsEvent.PaymentIntentConfirm, null, str, null, value, 26)
        controller.analyticsRequestExecutor.execute(event1)
        return u
      }
      3 -> {
        val result = event as Result<*>
        val controller = value as PaymentController
        val innerPaymentMethod = (key as PaymentMethodSetupHolder).paymentMethodType
        // Unlike branch 2 there is no fallback to a source type, so a holder without a payment
        // method type reports a null code.
        val str = innerPaymentMethod?.paymentMethodCode
        val value = controller.failureMessage(result)
        val factory = controller.analyticsRequestFactory
        val event1 = ProductUsageEvent.createRequest(factory, PaymentAnalyticsEvent.SetupIntentConfirm, null, str, null, value, 26)
        controller.analyticsRequestExecutor.execute(event1)
        return u
      }
      4 -> {
        val parcelable = event as Parcelable
        val launcher = value as ResultLauncher
        // The arguments are read back from the store under the launcher's key, so they must have
        // been saved there before the result arrives.
        val args = launcher.argumentStore.get(launcher.argumentsKey) as ArgsHolder?
        val state = if (args != null) {
          val configuration = args.configuration
          val options = args.options
          launcher.resultHandler.handleResult(args.payload, configuration, options, parcelable)
        } else {
          val error = IllegalStateException("Arguments should have been initialized before handling result!")
          ErrorState(error, ErrorMessages.from(error), ErrorKind)
        }
        (key as ResultConsumer).invoke(state)
        return u
      }
      5 -> {
        val recollectionData = event as RecollectionData
        val holder = key as RecollectionHolder
        val appearance = holder.appearance
        // The mode flag is the negation of isLive, so it is true whenever the settings are not
        // live.
        val mode = !holder.settings.isLive()
        val sink = value as RecollectionSink
        val recollectionResult = RecollectionResult(
            recollectionData.label ?: "",
            recollectionData.detail,
            appearance,
            mode
        )
        sink.launcher.launch(recollectionResult, null)
        return u
      }
      6 -> {
        val answer = event as String
        val answerMap = value as MutableMap<String, String>
        val questionId = (key as AssociationQuestionDto).question
        // A second answer to the same question replaces the earlier one, because the question text
        // is the map key.
        answerMap.put(questionId, answer)
        return u
      }
      7 -> {
        val permissions = event as Set<String>
        val permissionContent = value as AnalyzeDreamAction
        val onDenied = key as AnalyzeDreamAction
        // Both actions are taken from value and key; the first runs only when every required
        // permission was granted, and extra grants make no difference.
        if (permissions.containsAll(Permissions.REQUIRED)) {
          permissionContent.invoke()
        } else {
          onDenied.invoke()
        }
        return u
      }
      8 -> {
        val permission = event as Boolean
        val key = key as MutableState<Boolean>
        // A denial only raises the flag in key and leaves the view model untouched.
        if (!permission) {
          key.value = true
          return u
        }
        val vm = value as AnalysisViewModel
        val flow = vm.uiState
        val state = flow.value
        // The UI state is replaced with a copy before voice input starts, so observers see the new
        // state before the launched work runs.
        flow.value = SyteDexUiState.copy(state, false, false, null, null, null, "", true, null, null, false, null, null, null, null, 1048383)
        // The voice input work runs in the view model's scope, so it is tied to that view model's
        // lifetime.
        vm.viewModelScope.launch(block = StartVoiceInputAction(vm, null))
        return u
      }
      9 -> {
        val scope = event as LazyListScope
        val state = value as MutableState<NotificationInboxUiState>
        // The loading row is added in front of the other rows, not in place of them, so the
        // header, entries and footer are always emitted.
        if (state.value.isLoading) {
          scope.item(content = InboxScreenContent.loadingItem)
        }
        val vm = key as NotificationViewModel
        scope.item(content = ComposableLambda(true, -1984515637, InboxScreenLambda(state, vm, 2)))
        val list = state.value.items
        val keySelector = KeyFunctions(6)
        val listSize = list.size
        // Each inbox entry gets a key and a content type computed from the list by index, and the
        // footer follows the last entry.
        val itemKey = ArrayItemLambda(28, keySelector, list)
        val itemContentType = ListIndexLambda(list, 0)
        val content = NavigationLambda(1, list, vm)
        scope.items(listSize, itemKey, itemContentType, ComposableLambda(true, -632812321, content))
        scope.item(content = InboxScreenContent.footerItem)
        return u
      }
      10 -> {
        val scope = event as LazyListScope
        val state = value as MutableState<NotificationSettingsUiState>
        // As in the inbox list, the loading row is added ahead of the other rows rather than
        // replacing them.
        if (state.value.isLoading) {
          scope.item(content = QuietHoursContent.loadingItem)
        }
        // The rows are emitted in a fixed order: header, eight schedule rows, then three sections
        // separated by their headers, then the footer; each row's content is chosen by the number
        // passed to ScheduleItemsContent.
        scope.item(content = QuietHoursContent.headerItem)
        val vm = key as QuietHoursViewModel
        scope.item(content = ComposableLambda(true, -555306481, ScheduleItemsContent(state, vm, 4)))
        scope.item(content = ComposableLambda(true, 1700197328, ScheduleItemsContent(state, vm, 5)))
        scope.item(content = ComposableLambda(true, -339266159, ScheduleItemsContent(state, vm, 6)))
        scope.item(content = ComposableLambda(true, 1916237650, ScheduleItemsContent(state, vm, 7)))
        scope.item(content = ComposableLambda(true, -123225837, ScheduleItemsContent(state, vm, 8)))
        scope.item(content = ComposableLambda(true, 2132277972, ScheduleItemsContent(state, vm, 9)))
        scope.item(content = ComposableLambda(true, 92814485, ScheduleItemsContent(state, vm, 10)))
        scope.item(content = ComposableLambda(true, -1946649002, ScheduleItemsContent(state, vm, 11)))
        scope.item(content = QuietHoursContent.firstSectionHeader)
        scope.item(content = ComposableLambda(true, 309041873, ScheduleItemsContent(state, vm, 12)))
        scope.item(content = QuietHoursContent.secondSectionHeader)
        scope.item(content = ComposableLambda(true, 525082195, ScheduleItemsContent(state, vm, 0)))
        scope.item(content = QuietHoursContent.thirdSectionHeader)
        scope.item(content = ComposableLambda(true, 741122517, ScheduleItemsContent(state, vm, 1)))
        scope.item(content = ComposableLambda(true, -1298340970, ScheduleItemsContent(state, vm, 2)))
        scope.item(content = ComposableLambda(true, 957162839, ScheduleItemsContent(state, vm, 3)))
        scope.item(content = QuietHoursContent.footerItem)
        return u
      }
      11 -> {
        val key = key as MutableState<Boolean>
        // The flow receives the negation of the current state value; the MutableState itself is
        // not changed here.
        val toggled = !key.value
        val content = value as SpanState
        val flow = content.flow as MutableStateFlow<Boolean>
        flow.value = toggled
        return u
      }
      12 -> {
        val key = key as MutableState<Boolean>
        // Same toggle as branch 11: the flow receives the opposite of the state value, and the
        // state is left as it is.
        val toggled = !key.value
        val content = value as SpanState
        val flow = content.flow as MutableStateFlow<Boolean>
        flow.value = toggled
        return u
      }
      13 -> {
        val db = event as SupportSQLiteDatabase
        val block = value as BindArgs
        // The SQL is compiled against the database passed in as the event, so the statement
        // belongs to that database.
        val stmt = db.compileStatement(block.sql)
        val size = block.bindingTypes.size
        // SQLite parameter indexes start at 1, so the binding arrays are read by that same index
        // and slot 0 is not used; for example, a types array of size 3 binds parameters 1 and 2.
        for (column in 1..<size) {
          // Binding type codes: 1 long, 2 double, 3 string, 4 blob, 5 null
          when (block.bindingTypes[column]) {
            1 -> stmt.bindLong(column, block.longBindings[column])
            2 -> stmt.bindDouble(column, block.doubleBindings[column])
            // String and blob slots are asserted non-null, so a missing value for those types
            // throws a NullPointerException instead of binding null.
            3 -> stmt.bindString(column, block.stringBindings[column]!!)
            4 -> {
              val bytes = block.blobBindings[column]
              stmt.bindBlob(column, bytes!!)
            }
            5 -> stmt.bindNull(column)
          }
        }
        // The bound statement goes to the function held in key, and its result becomes the
        // callback's result.
        return (key as Function1<Any?, Any?>).invoke(stmt)
      }
      14 -> {
        val scope = event as LazyGridScope
        val grouped = value as Map<String, List<*>>
        val state = key as MutableState<*>
        // Groups appear in the map's iteration order; each group adds one titled header row
        // followed by its visions as separate items.
        for ((title, visions) in grouped.entries) {
          val span = VisionGridLambdas(8)
          val block = ButtonContentLambda(title, 1)
          // The header uses the span lambda passed as span, so it can cover a different width of
          // the grid than the item rows.
          scope.item(span = span, content = ComposableLambda(true, -830841223, block))
          val keySelector = VisionGridLambdas(9)
          val count = visions.size
          val itemKey = GridKeyLambda(5, keySelector, visions)
          val contentType = ListIndexLambda(visions, 1)
          val chip = NavigationLambda(2, visions, state)
          val item = ComposableLambda(true, 699646206, chip)
          // Items are keyed and typed by index into this group's list, so keys only need to be
          // unique within the grid as a whole.
          scope.items(count, itemKey, null, contentType, item)
        }
        return u
      }
      15 -> {
        val challengeResult = event as ChallengeResult
        val activity = value as Stripe3ds2TransactionActivity
        val viewModel = key as ViewModelLazy<*>
        // The launched Job is returned and runs in the activity's lifecycle scope, so it is
        // cancelled when that lifecycle ends.
        return activity.lifecycleScope.launch(block = ChallengeLambda(activity, challengeResult, viewModel, null))
      }
      16 -> {
        val active = key as MutableState<*>
        // The state value is read as any Number and truncated to Int, for example 2.7 selects
        // index 2.
        val index = (active.value as Number).toInt()
        val content = value as HolderView
        return content.selector.select(index)
      }
      17 -> {
        val focusState = event as FocusState
        // Only gaining focus launches the scroll request; losing focus does nothing.
        if (focusState.isFocused) {
          (value as CoroutineScope).launch(block = ReceiverLambda(key as ScrollRequester, null))
        }
        return u
      }
      18 -> {
        val focusState = event as FocusState
        val _focused = key as MutableState<Boolean>
        // The holder is written only when focus actually changes, so repeated events with the same
        // focus leave it alone.
        if (_focused.value != focusState.isFocused) {
          val boolean = focusState.isFocused
          (value as FormHolder).isFocused.value = boolean
        }
        // The last seen focus is recorded on every event, so the next comparison is made against
        // it.
        _focused.value = focusState.isFocused
        return u
      }
      19 -> {
        val key = key as MutableState<Boolean>
        val toggled = !key.value
        val content = value as SpanState
        content.stateFlow.value = toggled
        return u
      }
      20 -> {
        val text = event as String
        val fieldState = value as FormFieldState
        // When the field has an IME action its name goes to the key callback first; the option
        // lookup below runs either way.
        val action = fieldState.getImeAction()
        if (action != null) {
          val name = action.name
          (key as Function1<String?, Any?>).invoke(name)
        }
        fieldState.findOption(text)
        return u
      }
      21 -> {
        val focusState = event as FocusState
        val _focused = value as MutableState<Boolean>
        // As in branch 18, the field is told only about real focus changes, and the local state
        // always records the latest one.
        if (_focused.value != focusState.isFocused) {
          val boolean = focusState.isFocused
          (key as FormFieldState).setFocused(boolean)
        }
        _focused.value = focusState.isFocused
        return u
      }
      22 -> {
        val route = event as String
        val navigator = key as NavController
        // Navigation happens only when the new route differs from the current one held in value; a
        // null current route counts as different.
        if (route != value as String?) {
          val handler = ResetAction(14)
          navigator.navigate(route, handler)
        }
        return u
      }
      23 -> {
        val host = event as ParcelHost
        val launchers = (value as DefaultsHolder).get() as ActivityLaunchers
        val launcher = launchers.launcher
        // With a registered launcher the paywall uses it directly; otherwise the host and starter
        // options are used instead.
        return if (launcher != null) {
          PaywallLambda(launcher)
        } else {
          PaywallLambdaAlt(host, key as StarterOptions)
        }
      }
      24 -> {
        val drawScope = event as DrawScope
        val trend = value as List<DhsTrendPoint>
        val progress = key as State<Float>
        val canvasWidth = drawScope.size.width
        val canvasHeight = drawScope.size.height
        // The 16 dp padding is applied on all four sides; for example, on a 400 by 200 pixel
        // canvas at density 1, the plot area is 368 by 168.
        val padding = with(drawScope) { 16.dp.toPx() }
        val w = canvasWidth - (2 * padding)
        val h = canvasHeight - (2 * padding)
        // Guide lines at scores 0, 50 and 100
        listOf(0f, 50f, 100f).forEach { score ->
          val y = canvasHeight - padding - (score / 100f) * h
          drawScope.drawLine(
              color = Color(452984831),
              start = Offset(padding, y),
              end = Offset(canvasWidth - padding, y),
              strokeWidth = with(drawScope) { 1.dp.toPx() }
          )
        }
        val points = trend.mapIndexed { index, point ->
          val x = if (trend.size > 1) (index.toFloat() / (trend.size - 1)) * w + padding else padding + w / 2f
          val y = canvasHeight - padding - (point.score / 100f) * h
          Offset(x, y)
        }
        // The visible count follows progress but is never below two; for example, ten points at
        // progress 0.35 show three, and at progress 0 they still show two.
        val visibleCount = maxOf(2, (points.size * progress.value).toInt())
        val visiblePoints = points.take(visibleCount)
        // A single point or an empty trend gives no path; an empty trend draws only the guide
        // lines.
        if (visiblePoints.size >= 2) {
          val path = Path()
          path.moveTo(visiblePoints[0].x, visiblePoints[0].y)
          for (index in 1 until visiblePoints.size) {
            val previous = visiblePoints[index - 1]
            val current = visiblePoints[index]
            // Both control points sit at the horizontal midpoint, at the previous and current
            // heights, so the curve leaves and meets each point level and never overshoots
            // vertically between them.
            val midX = (current.x + previous.x) / 2f
            path.cubicTo(
                midX,
                previous.y,
                midX,
                current.y,
                current.x,
                current.y
            )
          }
          drawScope.drawPath(
              path,
              Color(4281435391L),
              style = Stroke(width = with(drawScope) { 2.5.dp.toPx() }, cap = StrokeCap.Round, join = StrokeJoin.Round)
          )
        }
        visiblePoints.forEachIndexed { index, point ->
          val score = trend[index].score
          // Thresholds are checked from the top down, so a score of exactly 80 takes the first
          // colour; scores from 30 up to 60 reuse that colour at 70% alpha.
          val color = when {
            score >= 80f -> Color(4292441862L)
            score >= 60f -> Color(4278556265L)
            score >= 30f -> Color(4292441862L).copy(alpha = 0.7f)
            else -> Color(4288224027L)
          }
          drawScope.drawCircle(color, with(drawScope) { 4.dp.toPx() }, point)
        }
        return u
      }
      25 -> {
        val key = key as MutableState<Boolean>
        val toggled = !key.value
        val viewModel = value as InputAddressViewModel
        // The view model's checked state gets the opposite of the current value in key, which is
        // itself not changed.
        viewModel.checkedState.value = toggled
        return u
      }
      26 -> {
        val focusState = event as FocusState
        val node = value as AutofillNode
        // A node that has not been positioned yet is skipped before the autofill service is
        // touched.
        if (node.boundingBox == null) {
          return u
        }
        val callback = key as Autofill?
        if (callback != null) {
          val focused = focusState.isFocused
          val id = node.id
          if (focused) {
            callback as AndroidAutofill
            val boundingBox = node.boundingBox
            if (boundingBox != null) {
              // The float bounds are rounded to whole pixels because the platform Rect holds
              // integers.
              val androidRect = Rect(
                  Math.round(boundingBox.left),
                  Math.round(boundingBox.top),
                  Math.round(boundingBox.right),
                  Math.round(boundingBox.bottom)
              )
              val view = callback.view
              // Entering and leaving focus are reported to the autofill manager with the node id,
              // so it can show or hide suggestions for that field.
              callback.autofillManager.notifyViewEntered(view, id, androidRect)
            } else {
              throw IllegalStateException("requestAutofill called before onChildPositioned()")
            }
          } else {
            callback as AndroidAutofill
            val view = callback.view
            callback.autofillManager.notifyViewExited(view, id)
          }
        }
        return u
      }
      27 -> {
        val offset = event as Int
        // Using the same offset for start and end limits the lookup to URL annotations covering
        // that one character offset.
        val array = (key as UrlLookup).annotationsInRange(offset, offset, "URL")
        (value as Function1<Any?, Any?>).invoke(array)
        return u
      }
      28 -> {
        val continuation = key as Runnable
        val cause = event as Throwable
        // Runs when the continuation is cancelled, so the handler drops the runnable it still
        // holds.
        return HandlerContext.removeCallbacksOnCancel(value as HandlerContext, continuation, cause)
      }
      else -> {
        val event = event as Throwable
        // Any other id is treated as a future bridge: the future in value is completed from the
        // deferred in key, with the event as the failure cause.
        return FutureKt.completeFrom(value as CompletableFuture<*>, key as Deferred<*>, event)
      }
    }
  }
}
