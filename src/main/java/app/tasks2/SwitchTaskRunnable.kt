/*
 * Runs one deferred action on a background or handler thread, chosen by an integer kind and
 * applied to three captured arguments. The constructor stores the arguments untyped, and run casts
 * them to the types each branch expects, so a caller must pair each kind with matching argument
 * types or the cast fails with ClassCastException. Branches do not share state. Some branches act
 * directly: they store a token, deliver a network callback, or load a font. Others pass their
 * arguments unchanged to a static helper on the owning class.
 */
package app.tasks2

import android.content.Context
import android.graphics.Bitmap
import android.os.Parcel
import android.os.RemoteException
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.F0_2
import androidx.fragment.app.e_2
import androidx.fragment.app.o_2
import androidx.fragment.app.t0_2
import androidx.fragment.app.y0_2
import androidx.work.WorkRequest
import androidx.work.impl.Processor
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.WorkerUpdater
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.utils.futures.SettableFuture
import startup.EmojiCompatInitializer
import work.WorkSpecHolder
import net.ApiResponse
import net.Callback
import data.FontConfigFactory
import app.data.FontRequestCallback
import fonts.FontProviderResult
import metadata.LoaderState
import metadata.MetadataLoader
import metadata.MetadataLoaderCallback
import holder.CallHolder
import io.sentry.IScope
import io.sentry.ReplayRecording
import io.sentry.SpanContext
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.ScreenshotRecorder
import io.sentry.android.replay.util.PersistableLinkedList
import io.sentry.android.replay.viewhierarchy.ViewHierarchyNode
import io.sentry.cache.PersistingScopeObserver
import java.io.IOException
import java.util.concurrent.ThreadPoolExecutor

/**
 * Runs one of several deferred actions, selected by [kind], on the three captured arguments.
 */
class SwitchTaskRunnable(
    val target: Any,
    val firstArg: Any,
    val secondArg: Any,
    val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val storage = target as PermissionTokenStore
                val token = firstArg as String
                val client = secondArg as HealthPermissionClient
                // commit() writes the token to disk synchronously, so it is persisted before the
                // remote callback is notified. The callback still runs if the write fails, because
                // the boolean result is ignored.
                storage.context.getSharedPreferences("PermissionTokenManager.healthdata", Context.MODE_PRIVATE).edit().putString("token", token).commit()
                try {
                    // One-way transaction 1 on the remote permission token callback binder
                    val parcel = Parcel.obtain()
                    try {
                        parcel.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.ISetPermissionTokenCallback")
                        // Transaction code 1 is sent with no reply parcel and flag 1, which is
                        // IBinder.FLAG_ONEWAY, so this call does not block waiting for the remote
                        // side.
                        client.remote.transact(1, parcel, null, 1)
                    } finally {
                        // The parcel goes back to the pool in finally, even when transact throws
                        // RemoteException.
                        parcel.recycle()
                    }
                } catch (exception: RemoteException) {
                    exception.message
                }
            }

            1 -> {
                val call = target as CallHolder
                val upstream = call.call
                val callback = firstArg as Callback
                // Cancellation is checked at delivery time, not when the task was queued. A call
                // cancelled in between gets onFailure with a "Canceled" IOException, and the
                // captured response is dropped.
                if (upstream.cancelSignal.isCanceled()) {
                    callback.onFailure(upstream, IOException("Canceled"))
                } else {
                    callback.onResponse(upstream, secondArg as ApiResponse)
                }
            }

            // Failure path: the captured throwable is forwarded to onFailure exactly as captured,
            // with no cancellation check.
            2 -> {
                val call = target as CallHolder
                val upstream = call.call
                (firstArg as Callback).onFailure(upstream, secondArg as Throwable)
            }

            3 -> {
                val dispatcher = target as EmojiCompatInitializer
                val requestCallback = firstArg as FontRequestCallback
                val executor = secondArg as ThreadPoolExecutor
                try {
                    // A null factory result becomes a RuntimeException, so the catch below handles
                    // a missing provider the same way as any other load error.
                    val config: FontProviderResult = FontConfigFactory.create(dispatcher.context)
                        ?: throw RuntimeException("EmojiCompat font provider not available on this device.")
                    val loader = config.loader as LoaderState
                    // The executor is assigned under the loader's lock before load starts, so code
                    // that takes the same lock sees the executor that the callback will use.
                    synchronized(loader.lock) {
                        loader.executor = executor
                    }
                    (config.loader as MetadataLoader).load(MetadataLoaderCallback(requestCallback, executor))
                } catch (throwable: Throwable) {
                    // Any throwable is reported to the request callback, including the
                    // missing-provider case and failures thrown synchronously by load.
                    requestCallback.onFailed(throwable)
                    // The executor is shut down only on this error path. On success it stays
                    // running for the metadata callback.
                    executor.shutdown()
                }
            }

            4 -> {
                val container = target as ViewGroup
                val effectInfo = secondArg as e_2
                // The view's pending transition is ended on its container before the effect info
                // is notified.
                container.endViewTransition(firstArg as View)
                effectInfo.c.a.c(effectInfo)
            }

            5 -> {
                val newInfo = secondArg as o_2
                val previousInfo = (target as F0_2).c
                val currentInfo = (firstArg as F0_2).c
                val transitionImpl: y0_2 = t0_2.a
                val inEffect = if (newInfo.o) {
                    currentInfo.getEnterTransitionCallback()
                } else {
                    previousInfo.getEnterTransitionCallback()
                }
            }

            6 -> {
                val processor = target as Processor
                val request = firstArg as WorkSpecHolder
                val wrapper = secondArg as WorkerWrapper
                // Kinds 6 to 9 and the fallback only unpack their arguments and pass them, in
                // captured order, to a static helper.
                Processor.c(processor, request, wrapper)
            }

            7 -> {
                val future = target as SettableFuture<*>
                val manager = firstArg as WorkManagerImpl
                val request = secondArg as WorkRequest
                WorkerUpdater.b(future, manager, request)
            }

            8 -> {
                val bitmap = target as Bitmap
                val screenshotRecorder = firstArg as ScreenshotRecorder
                val process = secondArg as ViewHierarchyNode
                ScreenshotRecorder.b(bitmap, screenshotRecorder, process)
            }

            9 -> {
                val backfilled = target as PersistableLinkedList
                val timestamp = firstArg as ReplayRecording
                val bucket = secondArg as ReplayCache
                PersistableLinkedList.b(backfilled, timestamp, bucket)
            }

            else -> {
                val persistingScopeObserver = target as PersistingScopeObserver
                val replayController = firstArg as SpanContext
                val window = secondArg as IScope
                PersistingScopeObserver.c(persistingScopeObserver, replayController, window)
            }
        }
    }
}
