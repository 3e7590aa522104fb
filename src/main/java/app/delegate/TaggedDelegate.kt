/*
 * Wraps one target object behind many callback interfaces and stores nothing besides target and
 * kind. The interface method the caller invokes picks the feature area: Sentry scope and hint
 * callbacks, a remote service call, an upload of gzipped JSON over HTTP, a WorkManager database
 * factory, SQLite maintenance in execute, and configuration or network lookups in get. Inside
 * execute, get, run and the hint accept, kind picks the branch and the type target is cast to. A
 * kind that does not fit target's real type fails with ClassCastException at that cast.
 */
package app.delegate

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.IInterface
import android.os.RemoteException
import android.util.Base64
import android.util.Log

import androidx.work.impl.WorkDatabase

import builders.MetricsBuilder

import com.google.android.gms.tasks.Task
import com.stripe.android.view.CardNumberEditText

import configuration.ConfigurationProvider
import configuration.LazyConfigurationProvider

import contexts.TransportContext

import encoders.EncodingException

import functions.RequestFunction

import holders.ContextHolder

import io.sentry.ILogger
import io.sentry.IScope
import io.sentry.PropagationContext
import io.sentry.Scope
import io.sentry.ScopeCallback
import io.sentry.android.core.internal.gestures.SentryGestureListener
import io.sentry.android.replay.capture.CaptureStrategy
import io.sentry.android.replay.capture.SessionCaptureStrategy
import io.sentry.util.HintUtils
import io.sentry.util.TracingUtils

import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.ArrayList
import java.util.HashMap
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import json.JsonEncoderConfig
import json.JsonEncoderContext

import kotlin.jvm.internal.B_2

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.tasks.TasksKt

import listeners.CompletionListener

import logging.Logging

import metrics.ClientMetrics

import model.LogResponse

import network.ConnectivitySource
import network.NetworkType

import payments.PaymentConfiguration
import payments.PaymentConfigurationStore

import persistence.CleanUpFunction
import persistence.EventStore
import persistence.MetricsStore
import persistence.SQLiteEventStore

import priorities.PriorityMapping

import providers.ValueProvider

import scheduling.Uploader
import scheduling.WorkInitializer

import services.RemoteServiceCall

import sqlite.OpenHelper
import sqlite.OpenHelperConfiguration
import sqlite.OpenHelperFactory

import suppliers.StringSupplier

import synchronization.CriticalSection

import tasks.TaskSource

import transport.CctBackend
import transport.HttpRequest

import values.StringHolder

// Merged implementation: kind selects which behaviour each method runs against target.
class TaggedDelegate(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : RemoteCall, CompletionListener, ValueProvider, OpenHelperFactory, ScopeCallback,
    HintUtils.SentryHintFallback, Scope.IWithPropagationContext, RequestFunction, CriticalSection {

    override fun accept(context: PropagationContext) {
        TracingUtils.c(target as IScope, context)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(value: Any?, hint: Class<*>) {
        // Kind 11 treats target as an ILogger, and every other kind treats it as a
        // SentryNullableConsumer; value and hint pass through unchanged.
        when (kind) {
            11 -> HintUtils.a(target as ILogger, value, hint)
            else -> HintUtils.b(target as HintUtils.SentryNullableConsumer<Any?>, value, hint)
        }
    }

    @Throws(RemoteException::class)
    override fun call(service: IInterface, index: TaskSource) {
        // Ignores target and kind. The TaskSource receives whatever RemoteServiceCall.fetch
        // returns for the service, and a RemoteException from fetch propagates before setResult
        // runs.
        index.setResult(RemoteServiceCall.fetch(service))
    }

    // Posts the gzipped JSON request and maps the HTTP outcome to a response.
    @Throws(IOException::class)
    fun sendRequest(request: Any?): com.google.crypto.tink.shaded.protobuf.d_2 {
        val r = request as HttpRequest
        val backend = target as CctBackend
        val url = r.url
        if (Log.isLoggable("TRuntime." + "CctTransportBackend", 4)) {
            String.format("Making request to: %s", url)
        }
        val connection = r.url.openConnection() as HttpURLConnection
        // The connect timeout is fixed at 30 seconds and the read timeout comes from the backend;
        // redirects are not followed, so 301, 302 and 307 reach the Location handling below.
        connection.connectTimeout = 30000
        connection.readTimeout = backend.readTimeout
        connection.doOutput = true
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.setRequestProperty("User-Agent", "datatransport/3.1.8 android/")
        // Declares the body as gzip-compressed JSON and asks for a gzip response, which the 200
        // branch unpacks when the server sends one.
        connection.setRequestProperty("Content-Encoding", "gzip")
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("Accept-Encoding", "gzip")
        val apiKey = r.apiKey
        if (apiKey != null) {
            connection.setRequestProperty("X-Goog-Api-Key", apiKey)
        }
        try {
            // Only the upload is guarded. The nested use blocks close the GZIP stream and then the
            // connection stream, and closing the GZIP stream writes its trailer, so the body is
            // complete only after both blocks exit.
            connection.outputStream.use { outputStream ->
                GZIPOutputStream(outputStream).use { stream ->
                    val encoder = backend.dataEncoder
                    val body = r.requestBody
                    val writer = BufferedWriter(OutputStreamWriter(stream))
                    val config = encoder.config as JsonEncoderConfig
                    // The encoding context is built from the backend encoder's configuration. Its
                    // close and the writer flush must happen inside the GZIP block so buffered
                    // text reaches the stream before it closes.
                    val context = JsonEncoderContext(
                        writer,
                        config.objectEncoders,
                        config.valueEncoders,
                        config.fallbackEncoder,
                        config.ignoreNullValues
                    )
                    context.add(body)
                    context.close()
                    context.writer.flush()
                }
            }
        } catch (e: ConnectException) {
            Logging.error("CctTransportBackend")
            return com.google.crypto.tink.shaded.protobuf.d_2(500, null, 0L)
        } catch (e: UnknownHostException) {
            Logging.error("CctTransportBackend")
            return com.google.crypto.tink.shaded.protobuf.d_2(500, null, 0L)
        } catch (e: EncodingException) {
            Logging.error("CctTransportBackend")
            return com.google.crypto.tink.shaded.protobuf.d_2(400, null, 0L)
        } catch (e: IOException) {
            Logging.error("CctTransportBackend")
            return com.google.crypto.tink.shaded.protobuf.d_2(400, null, 0L)
        }
        // Reading the status and the response sits outside the try, so an IOException here
        // propagates to the caller.
        val responseCode = connection.responseCode
        if (Log.isLoggable("TRuntime." + "CctTransportBackend", 4)) {
            String.format("Status Code: %d", responseCode)
        }
        Logging.debug("CctTransportBackend", "Content-Type: %s", connection.getHeaderField("Content-Type"))
        Logging.debug("CctTransportBackend", "Content-Encoding: %s", connection.getHeaderField("Content-Encoding"))
        // Any code other than 301, 302 and 307, including 308, is returned unchanged unless it is
        // 200. Only a 200 reads the body, gunzips it when Content-Encoding is gzip and returns the
        // server's nextRequestWaitMillis.
        if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
            if (responseCode != 200) {
                return com.google.crypto.tink.shaded.protobuf.d_2(responseCode, null, 0L)
            }
            val inputStream = connection.inputStream
            return inputStream.use { input ->
                val stream: InputStream = if ("gzip" == connection.getHeaderField("Content-Encoding")) {
                    GZIPInputStream(input)
                } else {
                    input
                }
                stream.use { s ->
                    val waitMillis = LogResponse.fromJson(BufferedReader(InputStreamReader(s))).nextRequestWaitMillis
                    com.google.crypto.tink.shaded.protobuf.d_2(responseCode, null, waitMillis)
                }
            }
        }
        // Redirects return the status code with the Location header parsed as a URL and a wait of
        // zero.
        val headerField = connection.getHeaderField("Location")
        return com.google.crypto.tink.shaded.protobuf.d_2(responseCode, URL(headerField), 0L)
    }

    override fun create(configuration: OpenHelperConfiguration): OpenHelper {
        val t = target
        val ctx = t as Context
        // Ignores kind, and target must be a Context.
        return WorkDatabase.Companion.a(ctx, configuration)
    }

    override fun execute(): Any? {
        val t = target
        return when (kind) {
            21 -> {
                // Collects rows from log_event_dropped into a fresh builder through the cursor
                // handler, inside a transaction. The transaction is marked successful only after
                // the query and handler finish, so an exception rolls it back in the finally.
                val store = (t as MetricsStore) as SQLiteEventStore
                ClientMetrics.defaultValue
                val builder = MetricsBuilder(20)
                builder.timeWindow = null
                builder.sourceMetrics = ArrayList<Any?>()
                builder.globalMetrics = null
                builder.appNamespace = ""
                val map = HashMap<Any?, Any?>()
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                val metrics = try {
                    val result = SQLiteEventStore.tryWithCursor(
                        database.rawQuery(
                            "SELECT log_source, reason, events_dropped_count FROM log_event_dropped",
                            arrayOf<String>()
                        ),
                        io.sentry.android.core.internal.gestures.a_2(store, map, builder, 3)
                    ) as ClientMetrics?
                    database.setTransactionSuccessful()
                    result
                } finally {
                    database.endTransaction()
                }
                metrics
            }

            22 -> {
                val store = (t as EventStore) as SQLiteEventStore
                // The cutoff is the clock time minus the configured clean-up age: a clock of
                // 10,000 ms and an age of 3,000 ms give 7,000. The function runs through the
                // store's transaction helper, and its Int result is returned.
                val cutoff = store.clock.getTime() - store.config.eventCleanUpAge
                val count = store.inTransaction(CleanUpFunction(store, cutoff)) as Int
                count
            }

            23 -> {
                val store = (t as Uploader).metricsStore as SQLiteEventStore
                val database: SQLiteDatabase = store.getDatabase()
                database.beginTransaction()
                try {
                    // Clears all dropped-event rows and stamps last_metrics_upload_ms with the
                    // current clock time in one transaction, so both changes apply or neither
                    // does.
                    database.compileStatement("DELETE FROM log_event_dropped").execute()
                    database.compileStatement(
                        "UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime()
                    ).execute()
                    database.setTransactionSuccessful()
                } finally {
                    database.endTransaction()
                }
                null
            }

            else -> {
                val initializer = t as WorkInitializer
                val database: SQLiteDatabase = (initializer.store as SQLiteEventStore).getDatabase()
                database.beginTransaction()
                val list = try {
                    // The join picks each transport context that has at least one event, and
                    // distinct keeps one row per context.
                    val cursor: Cursor = database.rawQuery(
                        "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                        arrayOf<String>()
                    )
                    val contexts = try {
                        val found = ArrayList<TransportContext>()
                        while (cursor.moveToNext()) {
                            // A null backend name throws, which closes the cursor and ends the
                            // transaction without marking it successful.
                            val backendName = cursor.getString(1) ?: throw NullPointerException("Null backendName")
                            val priority = PriorityMapping.fromValue(cursor.getInt(2))
                            val extras = cursor.getString(3)
                            // Extras are stored as Base64 text, flag 0 is Base64.DEFAULT, and a
                            // null column gives null extras.
                            val bytes = if (extras == null) null else Base64.decode(extras, 0)
                            found.add(TransportContext(backendName, bytes, priority))
                        }
                        found
                    } finally {
                        cursor.close()
                    }
                    database.setTransactionSuccessful()
                    contexts
                } finally {
                    database.endTransaction()
                }
                // Scheduling runs only after the transaction has ended and the cursor is closed,
                // once per collected context.
                for (context in list) {
                    initializer.scheduler.schedule(context, 1, false)
                }
                null
            }
        }
    }

    override fun get(): Any? {
        var config: PaymentConfiguration? = null
        var o: Any? = null
        val t = target
        return when (kind) {
            // Kinds 4, 5 and 16 all return the publishable key from the provider's
            // PaymentConfiguration.
            4 -> ((t as ConfigurationProvider).get() as PaymentConfiguration).publishableKey
            5 -> ((t as LazyConfigurationProvider).get() as PaymentConfiguration).publishableKey
            6 -> {
                // No active network, or one that is not connected, yields null rather than a
                // NetworkType value.
                val info: NetworkInfo? = ((t as ConnectivitySource).connectivityManager as ConnectivityManager).activeNetworkInfo
                if (info == null || !info.isConnected) {
                    null
                } else when (info.type) {
                    // Type 0 is ConnectivityManager.TYPE_MOBILE and is graded by its
                    // TelephonyManager subtype: 13 (LTE) gives Mobile4G and 20 (NR) gives
                    // Mobile5G. Type 1 is TYPE_WIFI, and anything else is Unknown.
                    0 -> when (info.subtype) {
                        1, 2, 4, 7, 11, 16 -> NetworkType.Mobile2G
                        3, 5, 6, 8, 9, 10, 12, 14, 15, 17 -> NetworkType.Mobile3G
                        13, 18, 19 -> NetworkType.Mobile4G
                        20 -> NetworkType.Mobile5G
                        else -> NetworkType.Unknown
                    }

                    1 -> NetworkType.WiFi
                    else -> NetworkType.Unknown
                }.value
            }

            16 -> ((t as LazyConfigurationProvider).get() as PaymentConfiguration).publishableKey
            17 -> {
                CardNumberEditText.W
                (t as StringSupplier).invoke() as String?
            }

            18 -> {
                val context = (t as ContextHolder).context as Context
                // Uses the cached PaymentConfiguration when set. Otherwise it rebuilds one from
                // the key_publishable_key and key_account_id preferences and caches it, and it
                // throws IllegalStateException when no publishable key was saved.
                var instance: Any? = PaymentConfiguration.instance
                if (instance == null) {
                    val prefs: SharedPreferences = PaymentConfigurationStore(context).prefs
                    val key = prefs.getString("key_publishable_key", null)
                    if (key != null) {
                        config = PaymentConfiguration(key, prefs.getString("key_account_id", null))
                        o = config
                    }
                    if (o == null) {
                        throw IllegalStateException("PaymentConfiguration was not initialized. Call PaymentConfiguration.init().")
                    }
                    PaymentConfiguration.instance = config
                    instance = o
                }
                instance
            }

            else -> (t as StringHolder).value as String?
        }
    }

    override fun onComplete(task: Task<*>) {
        TasksKt.b(target as CompletableDeferred<*>, task)
    }

    override fun run(scope: IScope) {
        // Kind 8 expects a SentryGestureListener target, kind 9 expects a B_2, and every other
        // kind expects a SessionCaptureStrategy; each branch passes the scope on.
        when (kind) {
            8 -> SentryGestureListener.c(target as SentryGestureListener, scope)
            9 -> CaptureStrategy.Companion.a(target as B_2, scope)
            else -> SessionCaptureStrategy.c(target as SessionCaptureStrategy, scope)
        }
    }
}
