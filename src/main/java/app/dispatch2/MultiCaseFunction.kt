/*
 * Runs one of ten behaviours chosen by the integer kind fixed at construction. Each invoke casts
 * its argument and the three captured values to the types that case expects, then runs that case's
 * body. Some cases build and return an object: a confirmation launcher, a wallet client, a
 * selection screen model or a form element. The others do side effects and return Unit: opening a
 * URL annotation, toggling a multi-select answer, launching a coroutine, registering bank-account
 * launchers, dispatching menu actions or decorating an HTTP request. Nothing is shared between
 * calls, and the casts are unguarded, so each call site must supply captures in the order its case
 * reads them.
 */
package app.dispatch2

import android.content.Context
import androidx.lifecycle.k0_2
import app.activityresult.HostLauncher
import app.activityresult.RegistryOwner
import app.address.AddressRequirements
import app.address.DetailLevel
import app.addressform.AddressResult
import app.addressform.AddressResultHandler
import app.bankaccount.BankAccountCollector
import app.bankaccount.FormController
import app.banklauncher.BankAccountLauncher
import app.banklauncher.CollectResultCallback
import app.banklauncher.InstantDebitsCallback
import app.callback.Callback
import app.cardrange.CardRangeRepositoryFactory
import app.client.ApiClient
import app.collections.EmptyItems
import app.component.SessionComponent
import app.compose.material.DisposeHandle
import app.confirmation.ConfirmationHelper
import app.confirmfactory.ConfirmationHelperFactory
import app.database.dao.AnalysisDaoImpl
import app.database.dao.DreamDaoImpl
import app.database.dao.NotificationDaoImpl
import app.defaults.FormDefaults
import app.di.ValueProvider
import app.formcallbacks.FieldCallbacks
import app.formelements.FieldFactoryContext
import app.formmode.DefaultFormMode
import app.geometry.Position
import app.http.RequestBuilder
import app.httpheaders.HeaderNames
import app.inject.InstanceProvider
import app.launcher.ConfirmationLauncher
import app.launcher.ConfirmationLauncherFactory
import app.logging.Logger
import app.menu.ActionItem
import app.payments2.CancelMenuItem
import app.payments2.RemoveItemMenuItem
import app.payments2.SetAsDefaultMenuItem
import app.navigation.NavigationAction
import app.parcel2.FormCallback
import app.parcel2.FormInputs
import app.parcel2.NoSetting
import app.parcel2.PaymentFormHandler
import app.payments2.LinkOpener
import app.reporting.IssueReporter
import app.roomutil.CursorUtil
import app.runtime.ObservableState
import app.selection.SelectionRepository
import app.sheet.SheetController
import app.sheetconfig.SheetStateHolder
import app.sheetmodel.SelectionScreenModel
import app.sheetstate.LaunchArgs
import app.sqlite2.SqliteConnection
import app.support2.BoundMethodRef
import app.support2.PaymentFactory
import app.tasks.CancelSource
import app.tasks.CompletionSource
import app.text.AnnotationRange
import app.text.LayoutResult
import app.text.StyledText
import app.wallet.PayEnvironment
import app.wallet.WalletClient
import com.galveren.app.core.database.entity.AnalysisEntity
import com.galveren.app.core.database.entity.DreamEntity
import com.stripe.android.payments.bankaccount.navigation.CollectBankAccountContract
import com.stripe.android.paymentsheet.addresselement.AddressElementActivity
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.TasksKt
import payments.config.CartState
import payments.config.FormArgs
import payments.config.FormExtras
import payments.config.FormSettings

/**
 * One Function1 shared by many call sites: [kind] selects the body that runs,
 * and the three captures are interpreted per case.
 */
class MultiCaseFunction(
    @JvmField val captureA: Any?,
    @JvmField val captureB: Any?,
    @JvmField val captureC: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {

    /**
     * Any kind outside 0 to 9 reaches the final branch, so an unexpected kind builds a form
     * element instead of failing.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val hostActivityLauncher = p1 as HostLauncher
                val provider = captureC as InstanceProvider
                // Both wrappers share one provider and differ only in the integer passed, so the
                // launcher gets two functions over the same provider.
                val first = ProviderFunction(provider, 0)
                val second = ProviderFunction(provider, 1)
                val dependencies = (captureA as ConfirmationLauncherFactory).dependencies
                // The enabled flag and the item set are read from their providers on every call,
                // so each launcher sees the values current at creation.
                val enabled = (dependencies.enabledProvider as ValueProvider).get() as Boolean
                val items = (dependencies.itemsProvider as ValueProvider).get() as Set<String>
                // captureB may be null, and it is passed on unchanged as a nullable Int.
                val intValue = captureB as Int?
                ConfirmationLauncher(first, second, hostActivityLauncher, intValue, enabled, items)
            }
            1 -> {
                val position = p1 as Position
                // The layout is read from observable state at click time; before any layout exists
                // it is null and the click is ignored.
                val layoutResult = (captureA as ObservableState).value as LayoutResult?
                if (layoutResult != null) {
                    val packed = position.packedValue
                    // The packed position maps to a character offset, and the annotation query
                    // uses the empty range at that offset, so only annotations covering that
                    // character count.
                    val offset = layoutResult.paragraphs.offsetAt(packed)
                    // Only the first annotation is checked, so if it is not tagged URL nothing
                    // opens, even when a later annotation at the same offset is a URL.
                    val first = (captureB as StyledText).annotationsAt(offset, offset).firstOrNull() as AnnotationRange?
                    if (first != null && first.tag == "URL") {
                        (captureC as LinkOpener).open(first.item as String)
                    }
                }
                Unit
            }
            2 -> {
                val value = p1 as String
                val answers = captureA as Map<String, *>
                val qKey = captureB as String
                val onValueChange = captureC as (String, List<String>) -> Unit
                // The stored answer is copied into a new mutable list of its String entries; a
                // missing key, a null or a non-list value gives an empty list, so the first tap
                // starts a fresh selection.
                val selected = (answers[qKey] as? List<*>)?.filterIsInstance<String>()?.toMutableList()
                    ?: ArrayList()
                // Toggle: with answers [a, b], value b gives [a] and value c gives [a, b, c];
                // remove drops only the first match if duplicates exist.
                if (selected.contains(value)) selected.remove(value) else selected.add(value)
                // An immutable snapshot is passed, so the callback cannot change the list this
                // call built.
                onValueChange(qKey, selected.toList())
                Unit
            }
            3 -> {
                val environment = p1 as PayEnvironment
                // The address requirements are constant here, so only the environment changes
                // between clients built by this case.
                val requirements = AddressRequirements(false, DetailLevel.Min, false)
                WalletClient(
                    captureA as Context,
                    environment,
                    requirements,
                    true,
                    true,
                    captureB as IssueReporter,
                    captureC as Logger
                )
            }
            4 -> {
                val result = p1 as AddressResult
                val sheetController = captureB as SheetController
                val activity = captureC as AddressElementActivity
                (captureA as CoroutineScope).launch(block = AddressResultHandler(sheetController, activity, result, null))
                Unit
            }
            5 -> {
                val completionSource = captureC as CompletionSource
                val e = p1 as Throwable
                // The throwable and the three captured task objects go together to TasksKt.a, and
                // its return value becomes the result of invoke.
                TasksKt.a(
                    captureA as CancelSource,
                    captureB as Deferred<*>,
                    completionSource,
                    e
                )
            }
            6 -> {
                // Registers the launcher matching the collection mode and stores it on the collector.
                val registryOwner = (captureB as RegistryOwner?)!!
                val collector = captureA as BankAccountCollector
                val arguments = collector.arguments
                val instantDebits = arguments.instantDebits
                val tag = arguments.tag
                // The collector's instantDebits flag picks one of two registrations, each with its
                // own registry key, callback type and collector handler.
                val launcher = if (instantDebits) {
                    // The bound reference forwards results to this collector's
                    // handleInstantDebitsResult, so results return to the instance that
                    // registered.
                    val func = BoundMethodRef(
                        1,
                        collector,
                        BankAccountCollector::class.java,
                        "handleInstantDebitsResult",
                        "handleInstantDebitsResult(Lcom/stripe/android/payments/bankaccount/navigation/CollectBankAccountForInstantDebitsResult;)V",
                        0,
                        19
                    )
                    val register = registryOwner.activityResultRegistry.register(
                        "CollectBankAccountForInstantDebitsLauncher",
                        CollectBankAccountContract(),
                        InstantDebitsCallback(func, 0)
                    )
                    BankAccountLauncher(register, tag, 1)
                } else {
                    // Same pattern as the other branch, but results are forwarded to
                    // handleCollectBankAccountResult on this collector.
                    val callback = BoundMethodRef(
                        1,
                        collector,
                        BankAccountCollector::class.java,
                        "handleCollectBankAccountResult",
                        "handleCollectBankAccountResult(Lcom/stripe/android/payments/bankaccount/navigation/CollectBankAccountResultInternal;)V",
                        0,
                        20
                    )
                    val register = registryOwner.activityResultRegistry.register(
                        "CollectBankAccountLauncher",
                        CollectBankAccountContract(),
                        CollectResultCallback(callback, 0)
                    )
                    BankAccountLauncher(register, tag, 0)
                }
                // The launcher is stored on the collector before returning, so later collection
                // calls on this collector use it.
                collector.launcher = launcher
                val controller = captureC as FormController
                // This case returns a DisposeHandle built from the controller and collector, not
                // the launcher itself.
                DisposeHandle(9, controller, collector)
            }
            7 -> {
                val component = captureA as SessionComponent
                val configuration = component.configuration
                val selectionRepository = component.selectionRepositoryProvider.get() as SelectionRepository
                val helperFactory = component.confirmationHelperFactoryProvider.get() as ConfirmationHelperFactory
                // stateHolderProvider is queried twice, here and for the scope below, so whether
                // both uses see one holder depends on that provider.
                val confirmationHandler = (component.stateHolderProvider.get() as SheetStateHolder).confirmationHandler
                val confirmationHelper = ConfirmationHelper(helperFactory.configuration, helperFactory.logger, confirmationHandler)
                val scope = k0_2.j(component.stateHolderProvider.get() as SheetStateHolder)
                val cardRangeRepositoryFactory = component.cardRangeRepositoryFactoryProvider.get() as CardRangeRepositoryFactory
                // This reads the same component property as the configuration above.
                val formConfiguration = component.configuration
                // Apart from the display settings and display name taken from the configuration,
                // every form argument is a fixed default, an empty collection, false or null.
                val formArgs = FormArgs(
                    formConfiguration.displaySettings,
                    FormDefaults.defaultFormValue,
                    false,
                    false,
                    FormDefaults.defaultItems,
                    DefaultFormMode,
                    formConfiguration.displayName,
                    null,
                    null,
                    EmptyItems,
                    EmptyItems,
                    CartState(true, false),
                    false,
                    null,
                    FormExtras(null),
                    null,
                    null,
                    null,
                    FormSettings(NoSetting)
                )
                // A fresh FormInputs is made on each call, so no form input state carries over
                // between screen models.
                val formHandler = PaymentFormHandler(
                    scope,
                    FormInputs(),
                    cardRangeRepositoryFactory,
                    formArgs,
                    FormCallback(0),
                    NavigationAction(23),
                    null
                )
                val logger = component.loggerProvider.get() as Logger
                // captureB supplies the launch arguments, and captureC is an untyped callback
                // handed straight to the model.
                SelectionScreenModel(
                    configuration,
                    captureB as LaunchArgs,
                    selectionRepository,
                    confirmationHelper,
                    logger,
                    formHandler,
                    captureC as (Any?) -> Unit
                )
            }
            8 -> {
                val menuItem = p1 as ActionItem
                // Only the three listed item types trigger a callback; any other ActionItem
                // matches no branch and nothing happens.
                when (menuItem) {
                    is SetAsDefaultMenuItem -> (captureA as Callback).invoke()
                    is RemoveItemMenuItem -> (captureB as Callback).invoke()
                    is CancelMenuItem -> (captureC as Callback).invoke()
                }
                Unit
            }
            9 -> {
                val reqBuilder = p1 as RequestBuilder
                val token = captureA as String
                val block = captureB as (RequestBuilder) -> Unit
                val owner = captureC as ApiClient
                val headerNames = HeaderNames.all
                // For token abc the header value is Bearer abc.
                val authHeader = "Bearer " + token
                // Order matters: the Authorization header is appended first, then the per-request
                // block runs, then the client-wide configurator if one is set, so both later steps
                // can see or add to that header.
                reqBuilder.headers.append("Authorization", authHeader)
                block.invoke(reqBuilder)
                // When the client has no configurator, the safe call skips this step and the
                // request keeps only the header and the block's changes.
                owner.requestConfigurator?.invoke(reqBuilder)
                Unit
            }
            else -> {
                // Any kind other than 0 to 9 lands here: the string argument is passed with the
                // captured context, form arguments and callbacks to PaymentFactory.create, and its
                // result is returned.
                val value = p1 as String
                val callbacks = captureC as FieldCallbacks
                PaymentFactory.create(
                    captureA as FieldFactoryContext,
                    captureB as FormArgs,
                    value,
                    callbacks
                )
            }
        }
    }
}
