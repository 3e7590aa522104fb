/*
 * Adapts a bound function reference to a three-argument call, with kind choosing among three
 * actions: a suspending billing fetch, starting a drag from a view, or forwarding the first two
 * arguments to a two-argument function.
 */
package app.ui.actions2

import android.content.res.Resources
import android.view.View
import billing.BillingContext
import billing.BillingRequest
import billingflow.BillingRepository
import drag.DragShadowSpec
import geometry.PackedOffset
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import units.ScreenDensity

class TripleArgFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int
) : kotlin.jvm.internal.j(arity, flags, owner, receiver, name, signature), Function3<Any?, Any?, Any?, Any?> {
    override operator fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = when (kind) {
        1 -> {
        val request = p1 as BillingRequest
        val billingContext = p2 as BillingContext
        val continuation = p3 as Continuation<*>
        val outcome = BillingRepository.fetchDetails(this.receiver as BillingRepository, request, billingContext, continuation)
        // A value returned without suspending is wrapped in Result.success. COROUTINE_SUSPENDED
        // passes through unwrapped, so the caller suspends and the result later arrives through
        // the continuation.
        if (outcome !== COROUTINE_SUSPENDED) Result.success(outcome) else outcome
    }
        0 -> {
        // p1 must be null; any other value throws ClassCastException before the drag is prepared.
        if (p1 != null) {
            throw ClassCastException()
        }
        val packedOffset = (p2 as PackedOffset).packedValue
        val function = p3 as Function1<*, *>
        val view: View = this.receiver as HostView
        val resources: Resources = view.context.resources
        val density = resources.displayMetrics.density
        val fontScale = resources.configuration.fontScale
        val screenDensity = ScreenDensity(density, fontScale)
        val shadowSpec = DragShadowSpec(screenDensity, packedOffset, function)
        DragStarter.instance.startDrag(view, null, shadowSpec)
    }
        else -> {
        // This cast only checks that p3 is a Continuation; the forwarded call receives p1 and p2
        // alone.
        p3 as Continuation<*>
        (this.receiver as Function2<Any?, Any?, Any?>).invoke(p1, p2)
    }
    }
}
