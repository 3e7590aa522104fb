/*
 * A single Runnable that dispatches on tag to one of twenty-six actions, each casting first and
 * second to the types that action needs. Most tags forward both values to a static method on
 * another class, such as WorkManager, PostHog or Sentry code. A few do the work inline: applying a
 * typeface, removing a listener under a lock, sending a stored permission token over Binder,
 * enqueueing into or running around executors, and finishing a scheduled job. A tag paired with
 * the wrong argument types fails with ClassCastException when run.
 */
package app.tasks

import app.common.Theme
import app.common.WorkSpecHolder
import app.compat.SparseArrayUtils
import app.health.PermissionBinder
import app.tasks2.PermissionTokenStore
import app.registry.ListenerRegistry
import app.views.ArrayOwner
import androidx.lifecycle.m_2
import androidx.room.c0_2
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkerWrapper
import androidx.work.impl.background.greedy.TimeLimiter
import androidx.work.impl.constraints.trackers.ConstraintTracker
import androidx.work.impl.utils.WorkForegroundRunnable
import androidx.work.impl.utils.futures.SettableFuture
import androidx.work.impl.workers.ConstraintTrackingWorker
import android.app.Application
import android.app.job.JobParameters
import android.graphics.Typeface
import android.os.Parcel
import android.os.RemoteException
import android.util.LongSparseArray
import android.view.ViewTreeObserver
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.posthog.PostHogEvent
import com.posthog.android.replay.PostHogReplayIntegration
import com.posthog.android.replay.internal.Debouncer
import com.posthog.android.replay.internal.PostHogLogCatIntegration
import com.posthog.android.replay.internal.ViewTreeSnapshotStatus
import com.posthog.internal.PostHogQueue
import io.sentry.ILogger
import io.sentry.SentryLevel
import io.sentry.android.core.internal.util.SentryFrameMetricsCollector
import io.sentry.android.core.performance.AppStartMetrics
import io.sentry.cache.PersistingScopeObserver
import io.sentry.protocol.Contexts
import io.sentry.protocol.Request
import io.sentry.protocol.SentryId
import io.sentry.protocol.User

class TaskRunner(val tag: Int, val first: Any?, val second: Any?) : Runnable {
    override fun run() {
        when (tag) {
            0 -> {
                val layoutTypeface = second as Typeface
                (first as TypefaceCallback).applyTypeface(layoutTypeface)
            }
            1 -> {
                val registry = first as ListenerRegistry
                val listener = second as Theme
                // Locks the listeners collection so the removal cannot interleave with other code
                // synchronized on it.
                synchronized(registry.listeners) {
                    registry.listeners.remove(listener)
                }
            }
            2 -> {
                val dest = second as PermissionBinder
                val tokenStore = first as PermissionTokenStore
                try {
                    // A missing token falls back to an empty string, so a value is always written.
                    val s = tokenStore.context.getSharedPreferences("PermissionTokenManager.healthdata", 0).getString("token", null) ?: ""
                    val data = Parcel.obtain()
                    try {
                        // The interface token is written first so the receiving Binder stub can
                        // check the descriptor before it reads the string.
                        data.writeInterfaceToken("androidx.health.platform.client.impl.sdkservice.IGetPermissionTokenCallback")
                        data.writeString(s)
                        // No reply parcel is passed, so nothing is read back from the remote side.
                        dest.remote.transact(1, data, null, 1)
                    } finally {
                        // Recycling in finally returns the parcel to the pool even when transact
                        // throws.
                        data.recycle()
                    }
                } catch (e: RemoteException) {
                    e.message
                }
            }
            3 -> {
                val executor = first as m_2
                val runnable = second as Runnable
                // If the queue refuses the runnable, the task fails loudly instead of losing it;
                // executor.a() is called only after a successful offer.
                if (!executor.d.offer(runnable)) {
                    throw IllegalStateException("cannot enqueue any more runnables")
                } else {
                    executor.a()
                }
            }
            4 -> {
                val runnable = first as Runnable
                val executor = second as c0_2
                // The finally block calls executor.a() even when the runnable throws; tag 11 does
                // the same with the two arguments swapped.
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }
            // Tags 5 to 10, 12 to 22 and 24 only cast both values and hand them to a static method
            // on the named class.
            5 -> {
                WorkerWrapper.a(first as WorkerWrapper, second as WorkSpecHolder)
            }
            6 -> {
                TimeLimiter.a(first as TimeLimiter, second as StartStopToken)
            }
            7 -> {
                ConstraintTracker.a(first as List<*>, second as ConstraintTracker<*>)
            }
            8 -> {
                WorkForegroundRunnable.a(first as WorkForegroundRunnable, second as SettableFuture<*>)
            }
            9 -> {
                PostHogReplayIntegration.a(first as ViewTreeObserver, second as ViewTreeSnapshotStatus)
            }
            10 -> {
                PostHogQueue.c(first as PostHogQueue, second as PostHogEvent)
            }
            11 -> {
                val runnable = second as Runnable
                val executor = first as c0_2
                try {
                    runnable.run()
                } finally {
                    executor.a()
                }
            }
            12 -> {
                SentryFrameMetricsCollector.a(first as SentryFrameMetricsCollector, second as ILogger)
            }
            13 -> {
                AppStartMetrics.a(first as AppStartMetrics, second as Application)
            }
            14 -> {
                PersistingScopeObserver.d(first as PersistingScopeObserver, second as SentryId)
            }
            15 -> {
                PersistingScopeObserver.f(first as PersistingScopeObserver, second as String)
            }
            16 -> {
                PersistingScopeObserver.h(first as PersistingScopeObserver, second as User)
            }
            17 -> {
                PersistingScopeObserver.k(first as PersistingScopeObserver, second as SentryLevel)
            }
            18 -> {
                PersistingScopeObserver.b(first as PersistingScopeObserver, second as Runnable)
            }
            19 -> {
                PersistingScopeObserver.g(first as PersistingScopeObserver, second as Request)
            }
            20 -> {
                PersistingScopeObserver.i(first as PersistingScopeObserver, second as Contexts)
            }
            21 -> {
                ConstraintTrackingWorker.c(first as ConstraintTrackingWorker, second as WorkSpecHolder)
            }
            22 -> {
                SparseArrayUtils.update(first as ArrayOwner, second as LongSparseArray<*>)
            }
            23 -> {
                val info = second as JobParameters
                val service = first as JobInfoSchedulerService
                // Passing false tells JobScheduler the work is done and should not be rescheduled.
                service.jobFinished(info, false)
            }
            24 -> {
                Debouncer.a(first as Debouncer, second as Runnable)
            }
            else -> {
                PostHogLogCatIntegration.a(first as ArrayList<*>, second as PostHogLogCatIntegration)
            }
        }
    }
}
