/*
 * Packs one of three callbacks into a single Function1 chosen by kind: kinds 0 and 1 copy firstArg
 * and secondArg into an EmailConfig as email and password, kind 2 hands them to two calls on a j,
 * and any other kind does nothing. Every path returns Unit.
 */
package app.auth

import T0.j
import T0.p_2
import T0.r_2
import app.emailauth.EmailConfig
import app.sqlite2.SqliteConnection
import app.util.ComposeUiNodeKt
import kotlin.jvm.functions.Function1

class AuthActionBlock(val firstArg: String, val secondArg: String, val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val builder = p1 as EmailConfig
                builder.email = firstArg
                builder.password = secondArg
                return Unit
            }
            1 -> {
                val builder = p1 as EmailConfig
                builder.email = firstArg
                builder.password = secondArg
                return Unit
            }
            2 -> {
                val set = p1 as j
                r_2.h(set, firstArg)
                val kProperty = p_2.b
                kProperty.a(set, secondArg)
                return Unit
            }
        }
        return Unit
    }
}
