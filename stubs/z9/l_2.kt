// Bridge: minified supabase-kt UserSession (a = accessToken, b = refreshToken, g = user; on the
// user i = id, f = email, o = userMetadata). Only these members, each handing on to supabase-kt.
package z9

import io.github.jan.supabase.auth.user.UserInfo
import io.github.jan.supabase.auth.user.UserSession
import kotlinx.serialization.json.JsonObject

class l_2(private val session: UserSession) {
    val a: String get() = session.accessToken
    val b: String get() = session.refreshToken
    val g: User? get() = session.user?.let(::User)

    class User(private val info: UserInfo) {
        val i: String get() = info.id
        val f: String? get() = info.email
        val o: JsonObject? get() = info.userMetadata
    }
}
