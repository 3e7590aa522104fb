/*
 * Returns a value on each invoke by switching on type and casting arg to whatever that branch
 * needs, so a mismatched arg throws ClassCastException. Some branches build and return an object,
 * such as a database helper, serializer descriptors, request headers, an integrity service or a
 * card account-range repository. Others send a signal or run a callback and return Unit. Branches
 * 8 and 19 share the lazy loading of the cached payment key configuration from preferences. Branch
 * 19 also creates a nested provider of type 20, which just returns the publishable key.
 */
package app.storage

import addressinput.AddressEvent
import addressinput.DreamCountGlobalQuery
import inputaddress.InputAddressViewModel
import actions.Action
import actions.ActionProcessor
import analytics.AnalyticsEvents
import android.app.Application
import android.content.Context
import apiclient.AnalyticsRequestBuilder
import apiclient.ApiRepository
import app.compat.HealthConnectAccess
import app.drawing.ApiRequestOptions
import app.drawing.ReadProfileContinuation
import app.drawing.RequestExecutor
import app.internal.ValueHolder
import app.subscription.MapUtils
import app.ui.ScreenLambda
import app.ui.support.ScheduleClickAction
import appmodule.ApplicationHolder
import appmodule.EmptyRangeSource
import cardnetwork.NetworkRangeSource
import cardranges.AccountRangeSource
import cardrepository.AccountRangeRepository
import cardrepository.ClientHolder
import cardrepository.RemoteRangeSource
import collectionutils.EmptyStringSet
import collectionutils.MapsUtils
import com.stripe.android.networking.PaymentAnalyticsEvent
import com.stripe.android.paymentsheet.ui.PrimaryButton
import com.stripe.android.view.CardNumberEditText
import com.stripe.android.view.PaymentAuthWebViewActivity
import descriptors.BuiltDescriptor
import descriptors.ContextBoundDescriptor
import descriptors.PolymorphicSerializerHolder
import flowevents.ActionSignal
import flowevents.SignalReceiver
import flowevents.StateSignal
import functional.ValueSupplier
import health.metrics.HealthConnectManager
import integrity.IntegrityComponentHolder
import integrity.IntegrityService
import integritycore.IntegrityComponent
import java.io.File
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import mapbuilders.HeaderMap
import notifications.NotificationUiState
import payments.PaymentKeyConfig
import payments.PaymentPreferences
import payments.SdkInfo
import paywall.PaywallViewModel
import serializers.AuthConfigHolder
import serializers.ConfigDescriptorBuilder
import serializers.DreamCountHolder
import sheet.DreamViewModel
import sheet.SheetAction
import sheet.SheetActionHandler
import startup.ExecutionConfig
import viewmodel.InitializerFactory
import ui.payment.compose.PollingStatus
import ui.payment.compose.PollingStatusState
import webauth.ReferrerHolder
import webauth.SessionHolder

/**
 * Computes one of several values on demand, selected by [type].
 */
class LazyProvider(
    val arg: Any?,
    val type: Int
) : ValueSupplier {

    /**
     * Any type outside 0 to 21 falls to the else branch, which casts arg as DreamViewModel.
     */
    override fun invoke(): Any? = when (type) {
        0 -> {
            val queryFactory: QueryFactory
            val config = arg as ComposeDestination

            // The no-backup directory is used only when a name is given and the flag is set. For
            // example, name "app.db" becomes the absolute path of noBackupFilesDir/app.db.
            // Otherwise the name, possibly null, is passed through unchanged.
            if (config.name != null && config.useNoBackupDirectory) {
                val path = File(config.context.noBackupFilesDir, config.name).absolutePath
                queryFactory = QueryFactory(
                    config.context,
                    path,
                    ValueHolder('\u0000'),
                    config.callback,
                    config.allowDataLoss
                )
            } else {
                queryFactory = QueryFactory(
                    config.context,
                    config.name,
                    ValueHolder('\u0000'),
                    config.callback,
                    config.allowDataLoss
                )
            }

            // Write-ahead logging is set on the new helper before it is returned.
            queryFactory.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
            queryFactory
        }

        1 -> {
            val vm = arg as InputAddressViewModel
            val event = AddressEvent
            // If no listener is set, nothing happens and the branch still returns Unit.
            vm.flagUpdate.listener?.invoke(event)
            Unit
        }

        2 -> {
            val holder = arg as DreamCountHolder
            // The descriptor has the polymorphic kind and no type parameters, and its elements
            // come from DreamCountGlobalQuery. It is then bound to the holder's context class.
            val descriptor = MapUtils.buildDescriptor(
                "kotlinx.serialization.Polymorphic",
                PolymorphicSerializerHolder.polymorphicKind,
                emptyArray(),
                DreamCountGlobalQuery(holder, 2)
            )
            ContextBoundDescriptor(descriptor, holder.contextClass)
        }

        // Same construction as branch 2, but with the class kind and the auth config builder, and
        // without a context wrapper.
        3 -> MapUtils.buildDescriptor(
            "io.github.jan.supabase.gotrue.providers.builtin.DefaultAuthProvider.Config",
            PolymorphicSerializerHolder.classKind,
            emptyArray(),
            ConfigDescriptorBuilder(arg as AuthConfigHolder, 0)
        )

        4 -> {
            // Only the first element is used, so an empty list throws IndexOutOfBoundsException.
            val list = arg as ArrayList<*>
            (list[0] as ScheduleClickAction).evaluate()
        }

        5 -> {
            val holder = arg as BuiltDescriptor
            PaywallViewModel.combine(holder, holder.parts)
        }

        // Reads the current snapshot value once; it does not subscribe to later changes.
        6 -> (arg as StateFlow<*>).value
        7 -> (arg as CardNumberEditText).S
        8 -> {
            val ctx = (arg as InitializerFactory).context as Context
            // If no configuration is cached, the publishable key and the optional account id are
            // read from preferences. A missing key throws IllegalStateException. A loaded
            // configuration is stored in PaymentKeyConfig.instance, so later calls skip the
            // preferences.
            var config = PaymentKeyConfig.instance
            if (config == null) {
                val prefs = PaymentPreferences(ctx).prefs
                val publishableKey = prefs.getString("key_publishable_key", null)
                val loaded = if (publishableKey != null) {
                    PaymentKeyConfig(publishableKey, prefs.getString("key_account_id", null))
                } else {
                    null
                }
                if (loaded == null) {
                    throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                }
                PaymentKeyConfig.instance = loaded
                config = loaded
            }
            config.publishableKey
        }
        // Marks the session as completed.
        9 -> {
            val activityField = PaymentAuthWebViewActivity.o
            (arg as SessionHolder).completed = true
            Unit
        }
        10 -> {
            val holder = arg as ReferrerHolder
            val headers = HeaderMap()

            // The Referer header is added only when the arguments carry one, and the result is
            // merged with the default headers from createHeaders(null).
            holder.arguments.referer?.let {
                headers.put("Referer", it)
            }

            val builtHeaders = headers.build()
            val requestHeaders = ReadProfileContinuation()
            val versionName = SdkInfo.versionName
            MapsUtils.merge(
                requestHeaders.createHeaders(null),
                builtHeaders
            )
        }
        11 -> {
            val app = (arg as ApplicationHolder).owner.application as Application
            // Locking on the holder class means concurrent callers create the component at most
            // once. If applicationContext is null, the application itself is used. After the block
            // the component is non-null.
            val component = synchronized(IntegrityComponentHolder::class.java) {
                if (IntegrityComponentHolder.component == null) {
                    val applicationContext = app.applicationContext
                    IntegrityComponentHolder.component = IntegrityComponent(applicationContext ?: app, 3)
                }
                IntegrityComponentHolder.component
            }
            (component!!.provider as NotificationUiState).get() as IntegrityService
        }
        // Branches 12, 13, 16, 17 and 21 exist for their side effect and all return Unit.
        12 -> {
            (arg as ActionProcessor).process()
            Unit
        }
        13 -> {
            (arg as Action).dispatcher.send(ActionSignal)
            Unit
        }
        14 -> (arg as Array<*>).iterator()
        15 -> {
            val monitor = arg as PollingStatus

            // Compare-and-set loop: it rereads the current state and retries whenever another
            // writer changed it between the read and the swap, so no concurrent update is
            // overwritten.
            while (true) {
                val oldState = monitor.state.value as PollingStatusState
                val newState = PollingStatusState.copyOf(
                    oldState,
                    false,
                    null,
                    false,
                    false,
                    251
                )

                if (monitor.state.compareAndSet(oldState, newState)) break
            }

            // The close callback and the analytics event run only after the new state has been
            // stored.
            monitor.onClose.invoke()
            monitor.tracker.track(AnalyticsEvents.pollingClosed, null)
            Unit
        }
        16 -> {
            val buttonField = PrimaryButton.x
            (arg as ScreenLambda).invoke()
            Unit
        }
        17 -> {
            (arg as SignalReceiver).send(StateSignal)
            Unit
        }
        18 -> {
            val manager = arg as HealthConnectManager
            try {
                // The client is fetched or created only when the status equals 3. Any exception,
                // including one from getOrCreate, results in null.
                if (HealthConnectAccess.getSdkStatus(manager.context, "com.google.android.apps.healthdata") == 3) {
                    HealthConnectAccess.getOrCreate(manager.context)
                } else {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }
        19 -> {
            // This execution config is shared by the in-memory source, the network source and the
            // repository.
            val executionConfig = ExecutionConfig(5)
            val inMemorySource = AccountRangeSource(executionConfig)
            val holder = arg as ClientHolder
            val appContext = holder.appContext

            // Same lazy key loading as branch 8, but runCatching turns the missing-key exception
            // into a failure result instead of throwing.
            val keyResult = runCatching {
                var config = PaymentKeyConfig.instance
                if (config == null) {
                    val prefs = PaymentPreferences(appContext).prefs
                    val publishableKey = prefs.getString("key_publishable_key", null)
                    val loaded = if (publishableKey != null) {
                        PaymentKeyConfig(publishableKey, prefs.getString("key_account_id", null))
                    } else {
                        null
                    }
                    if (loaded == null) {
                        throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                    }
                    PaymentKeyConfig.instance = loaded
                    config = loaded
                }
                config.publishableKey
            }

            // Logs which case occurred. When no key exists, the placeholder string "pk_undefined"
            // is sent instead.
            keyResult.onSuccess {
                holder.logEvent(PaymentAnalyticsEvent.CardMetadataPublishableKeyAvailable, it)
            }
            keyResult.onFailure {
                holder.logEvent(PaymentAnalyticsEvent.CardMetadataPublishableKeyUnavailable, "pk_undefined")
            }

            // With a key, a network-backed source is wired up, sharing one loading flow as both
            // mutable and read-only views. Without a key, EmptyRangeSource(15) is used. The nested
            // LazyProvider of type 20 only returns the key.
            val remoteSource: RemoteRangeSource = keyResult.fold(
                onSuccess = { publishableKey ->
                    val repository = ApiRepository(appContext, LazyProvider(publishableKey, 20))
                    val requestOptions = ApiRequestOptions(publishableKey)
                    val requestExecutor = RequestExecutor()
                    val analyticsRequestBuilder = AnalyticsRequestBuilder(appContext, publishableKey, EmptyStringSet)
                    val source = NetworkRangeSource()
                    source.repository = repository
                    source.requestOptions = requestOptions
                    source.executionConfig = executionConfig
                    source.requestExecutor = requestExecutor
                    source.analyticsRequestBuilder = analyticsRequestBuilder
                    val loading = MutableStateFlow(false)
                    source.mutableLoading = loading
                    source.loading = loading.asStateFlow()
                    source
                },
                onFailure = { EmptyRangeSource(15) }
            )

            // The repository combines the in-memory source, the remote source chosen above and a
            // further AccountRangeSource(4).
            AccountRangeRepository(inMemorySource, remoteSource, AccountRangeSource(4), executionConfig)
        }
        // Returns arg unchanged as a String; branch 19 uses this to supply the publishable key.
        20 -> arg as String
        21 -> {
            (arg as SheetActionHandler).handle(SheetAction)
            Unit
        }
        else -> {
            (arg as DreamViewModel).callback.invoke()
            Unit
        }
    }
}
