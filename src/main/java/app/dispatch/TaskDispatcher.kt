/*
 * Implements one zero-argument function whose behaviour is chosen by kind. Each case casts source
 * to the type it expects, then reads a value from it, builds something from it, or runs side
 * effects and returns Unit or true. Any kind outside 0 to 28, negatives included, reaches the else
 * branch, which registers a file path in a shared set. A source of the wrong type for its kind
 * makes the cast throw.
 */
package app.dispatch

import E0.d_2
import E0.g_2

import J0.g0_2
import J0.z_2

import J9.f_2

import Ka.J_2

import L0.I_2

import M.N0
import M.i0_2

import M0.a0_2
import M0.b0_2

import M9.v_2

import O.p_2
import O.w_2

import R.P0_2
import R.R0_2
import R.U
import R.X0_2

import U1.F_2

import Z9.h_2

import a0.Y0_2

import android.content.Context
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager

import androidx.health.platform.client.proto.y0_2

import com.galveren.app.core.notification.DailyReminderWorker
import com.galveren.app.core.repository.DreamRepository
import com.galveren.app.core.sync.SyncWorker
import com.galveren.app.core.util.UserPrefsRepository

import i1.j
import i1.k

import java.io.File

import kotlin.jvm.internal.Lambda

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel

import oa.u_2

import org.koin.core.component.KoinScopeComponent

import y.m_2

import z.m0_2

/**
 * Pairs a source object with the kind that picks its branch in invoke; extending Lambda with arity
 * 0 and Function0 lets it be passed where a no-argument function is expected.
 */
class TaskDispatcher(
    val source: Any?,
    val kind: Int
) : Lambda<Any?>(0), kotlin.jvm.functions.Function0<Any?> {

    /**
     * Nothing is cached, so each call runs the chosen branch again, with its lookups and
     * constructors.
     */
    override fun invoke(): Any? = when (kind) {
        // Takes the worker's own Koin scope if it is a KoinScopeComponent, otherwise the root
        // scope, and gets UserPrefsRepository from it.
        0 -> (source as DailyReminderWorker).run {
            (this as? KoinScopeComponent)?.scope
                ?: getKoin().scopeRegistry.rootScope
        }.get<UserPrefsRepository>()
        1 -> (source as d_2).d
        2 -> (source as g_2).M0()
        // Same scope lookup as kind 0, but gets DreamRepository.
        3 -> (source as SyncWorker).run {
            (this as? KoinScopeComponent)?.scope
                ?: getKoin().scopeRegistry.rootScope
        }.get<DreamRepository>()
        // Copies k, l, the optional m and n from the source into a new builder, calling d() before
        // each setter; a null m leaves that field unset.
        4 -> {
            val value = source as H2.b_2
            val builder = y0_2.y()
            builder.d()
            y0_2.q(builder.k as y0_2, value.k)
            builder.d()
            y0_2.r(builder.k as y0_2, value.l)
            val m = value.m
            if (m != null) {
                builder.d()
                y0_2.s(builder.k as y0_2, m)
            }
            builder.d()
            y0_2.t(builder.k as y0_2, value.n)
            builder.a() as y0_2
        }
        5 -> source as s0.c_2
        6 -> {
            val layout = (source as g0_2).a()
            val node = layout.e
            // The flagging below runs only when layout.w differs from the node's e.l; otherwise
            // this kind just returns Unit.
            if (layout.w != (node.p() as c0.b_2).e.l) {
                val map = layout.o
                val values = map.c
                val metadata = map.a
                // size - 2 leaves the final metadata word out of the scan; an array shorter than
                // two words makes lastIndex negative and skips the loop.
                val lastIndex = metadata.size - 2
                if (lastIndex >= 0) {
                    var i = 0
                    // Walk the map's metadata in groups of 8 slots and flag the value of every occupied slot
                    while (true) {
                        var slot = metadata[i]
                        // The test is false only when every byte of the word has its top bit set
                        // and its lowest bit clear, so such a word is skipped without checking its
                        // eight slots.
                        if ((((slot.inv() shl 7) and slot) and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                            // Example: for i below lastIndex, (i - lastIndex).inv() is
                            // non-negative, ushr 31 gives 0 and slotCount is 8; at i == lastIndex,
                            // inv() is -1, ushr 31 gives 1 and slotCount is 7.
                            val slotCount = 8 - ((i - lastIndex).inv() ushr 31)
                            for (slotIndex in 0 until slotCount) {
                                // A byte below 128 marks an occupied slot, and its value sits at
                                // index i * 8 + slotIndex.
                                if ((slot and 0xffL) < 128L) {
                                    (values[(i shl 3) + slotIndex] as z_2).d = true
                                }
                                slot = slot shr 8
                            }
                            // Only the last word yields 7 slots, so this ends the scan right after
                            // it.
                            if (slotCount != 8) break
                        }
                        // Also ends the scan when the last word was skipped by the group test.
                        if (i == lastIndex) break
                        i++
                    }
                }
                if (!node.r()) I_2.W(node, false, 7)
            }
            kotlin.Unit
        }
        // Builds a context from a parentless SupervisorJob, an h_2 made with the exception handler
        // key, the source's e and a coroutine name; with +, a later element replaces an earlier
        // one with the same key.
        7 -> SupervisorJob(null) + h_2(CoroutineExceptionHandler.Key) + (source as f_2).e +
            CoroutineName("ktor-android-context")
        8 -> (source as K.d_2).run {
            // Passes the negation of Q, so a true Q calls R with false.
            R.invoke(!Q)
            kotlin.Unit
        }
        9 -> (source as K0.d_2).run {
            // f is cleared first; both scans below hand the same set to K0.d_2.b, so a node
            // reached from both lists lands in the HashSet once.
            f = false
            val set = HashSet<L0.c_2>()
            val nodes = d
            val nodeItems = nodes.e
            val nodeCount = nodes.l
            val list = e
            var i = 0
            while (i < nodeCount) {
                // Item i of d is paired with item i of e, and e is read with d's count l, so e
                // needs at least that many entries.
                val layoutNode = nodeItems[i] as I_2
                val target = list.e[i] as K0.g_2
                val head = layoutNode.O.e
                // Only heads with w_3 set are passed on.
                if (head.w_3) {
                    K0.d_2.b(head, target, set)
                }
                i++
            }
            nodes.g()
            list.g()

            val nodes2 = b
            val nodeItems2 = nodes2.e
            val nodeCount2 = nodes2.l
            val list2 = c
            var j = 0
            while (j < nodeCount2) {
                val node1 = nodeItems2[j] as L0.c_2
                val target = list2.e[j] as K0.g_2
                if (node1.w_3) {
                    K0.d_2.b(node1, target, set)
                }
                j++
            }
            nodes2.g()
            list2.g()

            // O0 runs only after both scans finish, once per node in the set, in the set's
            // unspecified order.
            val iter = set.iterator()
            while (iter.hasNext()) {
                val n = iter.next()
                n.O0()
            }
            kotlin.Unit
        }
        10 -> (source as I_2).P.run {
            // q may be null, so only p is always flagged.
            p.I = true
            q?.C = true
            kotlin.Unit
        }
        11 -> source as W0.g_2
        12 -> {
            p2.M_2.k(source as m_2)
            kotlin.Unit
        }
        13 -> (source as i0_2).d()
        14 -> N0(source as m0_2, 0.0f)
        15 -> j((source as k).c())
        16 -> {
            (source as a0_2).l.cancel()
            kotlin.Unit
        }
        17 -> {
            (source as b0_2).b = null
            kotlin.Unit
        }
        18 -> {
            ((source as kotlin.jvm.internal.B_2).e as kotlin.jvm.functions.Function0<*>).invoke()
            kotlin.Unit
        }
        19 -> (source as v_2).c
        20 -> ((source as p_2).k as View).context.getSystemService("input_method")
            as InputMethodManager
        // The false argument is fullEditor, so the connection is not a full editor for view a.
        21 -> BaseInputConnection(
            (source as w_2).a,
            false
        )
        // Kinds 22 and 23 clear one field, then call o, n and m on L0.f_2 in that order and return
        // true.
        22 -> {
            (source as P.h_2).M_3 = null
            L0.f_2.o(source)
            L0.f_2.n(source)
            L0.f_2.m(source)
            true
        }
        23 -> {
            (source as P.k).I = null
            L0.f_2.o(source)
            L0.f_2.n(source)
            L0.f_2.m(source)
            true
        }
        24 -> {
            // The value read here is discarded; the result is a new s0.b_2 built from the a of the
            // current value.
            Q.G_2.a
            s0.b_2(((source as Y0_2).value as s0.b_2).a)
        }
        25 -> R0_2.a(source as R0_2).a0(P0_2.c)
        26 -> (source as X0_2).run {
            // Only when a is non-null are q0 and c's c() called, and c() only when c is non-null.
            if (a != null) {
                u_2.q0(U(1, 6), b)
                c?.c()
            }
            kotlin.Unit
        }
        27 -> J_2.o(source as Context)
        28 -> {
            (source as U0.a_2).run {
                // g is cleared before a() runs; the trace section wraps a() and is ended in
                // finally even if a() throws.
                g = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    a()
                } finally {
                    Trace.endSection()
                }
            }
            kotlin.Unit
        }
        else -> {
            val file = ((source as F_2).a as kotlin.jvm.functions.Function0<*>).invoke() as File
            // The key is the absolute path string, so the check compares files only by that
            // string.
            val canonicalPath = file.absolutePath
            // Only one active DataStore may use a given file at a time
            synchronized(F_2.l) {
                val activeFiles = F_2.k
                if (activeFiles.contains(canonicalPath)) {
                    // A path already in the set throws and leaves the set unchanged; a successful
                    // add keeps the path in the set, so a later call with the same file throws.
                    throw IllegalStateException(
                        "There are multiple DataStores active for the same file: " +
                            "$file. You should either maintain your DataStore as a singleton " +
                            "or confirm that there is no two DataStore's active on the same file " +
                            "(by confirming that the scope is cancelled)."
                    )
                } else {
                    activeFiles.add(canonicalPath)
                }
            }
            file
        }
    }
}
