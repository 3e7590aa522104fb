/*
 * Builds a result from its single argument, with the case fixed at construction by kind. Most
 * cases cast the argument to a ByteArray, pass it to a static call on a class from the Health
 * platform proto package, and wrap what comes back in a model type. Kind 4 mutates an s_2 instance
 * instead, and kind 5 always throws. Any kind outside 0–6 takes the exercise-route case.
 */
package app.proto

import H2.b_2
import M9.j
import M9.s_2

import androidx.health.platform.client.exerciseroute.ExerciseRoute
import androidx.health.platform.client.permission.Permission
import androidx.health.platform.client.proto.D_2
import androidx.health.platform.client.proto.p_2
import androidx.health.platform.client.proto.q0_2
import androidx.health.platform.client.proto.w0_2
import androidx.health.platform.client.proto.y0_2
import androidx.health.platform.client.proto.z0_2

import kotlin.jvm.internal.Lambda

import shared.CommonCalls

class ProtoDecoder : Lambda<Any?>, (Any?) -> Any? {

    @JvmField
    val kind: Int

    constructor(arity: Int, kind: Int) : super(arity) {
        this.kind = kind
    }

    /**
     * owner is not stored, and arity is always 1 on this path.
     */
    constructor(owner: Any?, kind: Int) : super(1) {
        this.kind = kind
    }

    /**
     * A wrong argument type fails at the cast with ClassCastException, before any proto call runs;
     * for example, kind 0 given a String.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> Permission(q0_2.t(p1 as ByteArray))
        1 -> H2.a_2(w0_2.x(p1 as ByteArray))
        2 -> {
            val proto = y0_2.z(p1 as ByteArray)
            val callingPackage = proto.u()
            // The four accessor results are passed by position, so changing their order changes
            // which value fills each parameter of b_2.
            b_2(
                proto.x(),
                callingPackage,
                proto.w(),
                proto.v()
            )
        }
        3 -> I2.a_2(z0_2.r(p1 as ByteArray))
        4 -> {
            p1 as s_2
            // c is cleared before j(2, null) is appended to a, and the case returns Unit rather
            // than a decoded value.
            p1.c = false
            p1.a.add(j(2, null))
            Unit
        }
        // This case never returns; the exception it throws is whatever CommonCalls.failure builds
        // from the argument.
        5 -> throw CommonCalls.failure(p1)
        6 -> {
            val proto = D_2.w(p1 as ByteArray)
            // t() is read only when u() is true; otherwise null is passed as the second argument.
            p5.a_2.q(
                proto.s(),
                if (proto.u()) proto.t() else null
            )
        }
        else -> ExerciseRoute(p_2.s(p1 as ByteArray))
    }
}
