/*
 * Implements many unrelated two-argument callbacks in one class, choosing the body by kind and
 * casting the captured value and both arguments to the types that body expects. Bodies that only
 * cause effects return Unit, and the others return a comparison, a mapped list, a new state or
 * another call's value. A kind that does not match the captured value fails at the first cast.
 * Several bodies start coroutines and return without waiting for them.
 */
package app.dispatch3

import accounts.AccountSelection
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import cardwidget.CardInputViewModel
import cardwidget.NumberFieldCollectTask
import cardwidget.RefreshTask
import cardwidget.WidgetCollectTask
import catalog.CatalogEntry
import com.galveren.app.core.data.model.AnalysisType
import com.stripe.android.view.CardMultilineWidget
import com.stripe.android.view.CardNumberEditText
import coroutinecontext.ContextElement
import formentries.FieldEntry
import formfields.BrandFieldController
import formfields.FormFieldController
import java.text.Collator
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.SafeCollector_commonKt
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.future.FutureKt
import kotlinx.coroutines.launch
import navigation.NavigationController
import navroutes.NavOptionsAction
import options.OptionItem
import paymentmapping.PaymentMethodMapper
import paymentmodel.CardKind
import paymentmodel.PaymentMethodModel
import paymentsheet.PaymentListArgs
import paymentsheet.PaymentSelectionSource
import paymentsheet.PaymentSheetSource
import paymentsheet.PaymentSheetState
import selection.SelectionViewModel
import textfields.TextFieldConfig
import toggles.ToggleEvent
import toggles.ToggleHandler
import uicommon.CollectionUtils

/**
 * Two-argument callback; [kind] selects which body runs against the [captured] value.
 */
class SyteDexLambda(
    private val captured: Any?,
    private val kind: Int,
) : (Any?, Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            0 -> {
                // The answers map and the wake string go to SubmitAnswersTask, launched in the
                // view model's scope, so this returns before submission ends.
                val answers = first as Map<String, String>
                val wake = second as String
                val viewModel = captured as AnalysisViewModel
                viewModel.viewModelScope.launch(block = SubmitAnswersTask(viewModel, answers, wake))
                return Unit
            }
            1 -> {
                val left = first as CatalogEntry
                val right = second as CatalogEntry
                // Orders entries by name with the captured Collator: negative when left sorts
                // first, zero when the collator treats the names as equal.
                return (captured as Collator).compare(left.name, right.name)
            }
            2 -> {
                val option = first as OptionItem
                val controller = (captured as SelectionViewModel).controller
                // update reapplies the copy if the state changes meanwhile, so only selectedOption
                // is replaced and other fields keep their latest values.
                controller.state.update { it.copy(selectedOption = option) }
                return Unit
            }
            3 -> {
                val isComplete = first as Boolean
                val fieldValue = second as String
                val identifier = (captured as FormFieldController).identifier
                // The arguments arrive as completeness then text, while FieldEntry takes the text
                // first and the completeness second.
                val entry = FieldEntry(fieldValue, isComplete)
                return CollectionUtils.singletonOf(Pair(identifier, entry))
            }
            4 -> {
                val brand = first as CardKind
                val fieldValue = second as String
                val rules = (captured as BrandFieldController).rules
                // The brand supplies its own maximum length to the rules along with the typed
                // text.
                return rules.evaluate(brand, fieldValue, brand.maxLength())
            }
            5 -> {
                // Wraps the option and its new enabled flag in one ToggleEvent for the captured
                // handler.
                val option = first as OptionItem
                val enabled = second as Boolean
                (captured as ToggleHandler).onEvent(ToggleEvent(option, enabled))
                return Unit
            }
            6 -> {
                val value = first as String
                // A null minimum counts as 0, so any text passes; otherwise "ab" with minimum 3
                // passes only when the config is optional.
                val minLength = second as Int?
                return value.length >= (minLength ?: 0) || (captured as TextFieldConfig).optional
            }
            7 -> {
                val dreamId = first as String
                val type = second as AnalysisType
                val navController = captured as NavigationController
                val tab = type.name
                // Surrounding spaces in the id are trimmed; for example, " d7 " yields
                // dream_details/d7?tab= followed by the type's name.
                navController.navigate("dream_details/" + dreamId.trim() + "?tab=" + tab, NavOptionsAction(12))
                return Unit
            }
            8 -> {
                val count = first as Int
                val element = second as ContextElement
                return SafeCollector_commonKt.a(captured as SafeCollector<*>, count, element)
            }
            9 -> return FutureKt.c(captured as CompletableDeferred<*>, first, second as Throwable?)
            10 -> {
                val viewModel = second as CardInputViewModel
                // The first argument is ignored; the captured key, possibly null, is stored before
                // the refresh starts on the view model's dispatcher.
                viewModel.accountKey = captured as String?
                viewModel.viewModelScope.launch(viewModel.dispatcher, block = RefreshTask(viewModel))
                return Unit
            }
            11 -> {
                val owner = first as LifecycleOwner
                val viewModel = second as CardInputViewModel
                val widget = captured as CardMultilineWidget
                val key = widget.D
                // A refresh runs only for a non-null key that differs from the stored one, so
                // repeating a key triggers none.
                if (key != null && viewModel.accountKey != key) {
                    viewModel.accountKey = widget.D
                    viewModel.viewModelScope.launch(viewModel.dispatcher, block = RefreshTask(viewModel))
                }
                // Collection always starts, in the owner's lifecycleScope, so it is cancelled when
                // that lifecycle is destroyed.
                owner.lifecycleScope.launch(block = WidgetCollectTask(owner, viewModel.statusFlow, widget))
                return Unit
            }
            12 -> {
                val owner = first as LifecycleOwner
                val viewModel = second as CardInputViewModel
                val text = captured as CardNumberEditText
                owner.lifecycleScope.launch(block = NumberFieldCollectTask(owner, viewModel.statusFlow, text))
                return Unit
            }
            13 -> {
                val paymentMethods = first as List<PaymentMethodModel>
                val label = second as String?
                return paymentMethods.map { method ->
                    val args = captured as PaymentListArgs
                    // Each method is mapped with the same formatter, config and label, keeping
                    // list order; an empty list gives an empty list.
                    PaymentMethodMapper.map(method, args.formatter, args.config, label)
                }
            }
            14 -> {
                val paymentMethods = first as List<PaymentMethodModel>
                var selected = second as PaymentMethodModel?
                val source = captured as PaymentSelectionSource
                val config = source.config
                if (selected == null) {
                    // With no selection the first method is used; an empty list and no selection
                    // give null.
                    selected = paymentMethods.firstOrNull()
                }
                return if (selected != null) PaymentMethodMapper.map(selected, source.formatter, config, null) else null
            }
            else -> {
                val flag = first as Boolean
                val accounts = second as AccountSelection?
                val source = captured as PaymentSheetSource
                val customerId = source.customerId
                val linkState = source.linkState
                val updated = if (linkState != null) {
                    // The customer's selected id replaces the link state's; it becomes null when
                    // accounts is null or forCustomer gives null.
                    linkState.copy(selectedId = accounts?.forCustomer(customerId)?.selectedId)
                } else {
                    null
                }
                // Besides the flag and the updated link state, every field comes straight from the
                // captured source.
                return PaymentSheetState(customerId, flag, source.mode, source.options, source.items, updated)
            }
        }
    }
}
