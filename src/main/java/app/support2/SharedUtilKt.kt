/*
 * Collects standalone helpers with no shared state: branch-free integer flags that map 6-bit
 * values onto the URL-safe Base64 alphabet, composable functions that emit an optional icon with
 * text or recompute colors and dimensions only when their inputs change, and a suspending loop
 * that turns pointer events into zoom, pan and rotation messages on a channel. It also holds HTTP
 * and payment checks that decide whether a response may be stored or a payment method saved.
 * encodeBitsToByte combines greaterFlag, lessFlag and equalFlag through selectBits, so those flags
 * must return exactly 0 or 1.
 */
package app.support2

import android.content.Context
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import health.metrics.HeartRateSample
import health.metrics.HrvSample
import com.stripe.android.model.StripeIntent
import kotlinx.coroutines.channels.Channel
import org.json.JSONObject
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.math.abs
import kotlin.math.pow

// 1 when this is greater than other, else 0, without branching.
fun Int.greaterFlag(other: Int): Int {
    // The subtraction is done in Long so that no Int pair can overflow; bit 63 is then the sign.
    // For example, 5.greaterFlag(3) gives 3 - 5 = -2, whose sign bit yields 1, while
    // 3.greaterFlag(5) gives +2 and yields 0.
    return ((other.toLong() - this) ushr 63).toInt()
}

// 1 when this is less than other, else 0, without branching.
fun Int.lessFlag(other: Int): Int {
    // Same sign-bit trick with the operands swapped, so equal values give 0. For example,
    // 25.lessFlag(26) gives -1, which yields 1.
    return ((this.toLong() - other) ushr 63).toInt()
}

// Returns xorMask when this is 1 and high when this is 0, without branching.
fun Int.selectBits(xorMask: Int, high: Int): Int {
    // Only defined for a receiver of 0 or 1. With 1, this - 1 is 0, the masked term vanishes and
    // xorMask remains. With 0, this - 1 is all ones, so xorMask cancels and high remains. Any
    // other receiver mixes bits of both.
    return xorMask xor ((xorMask xor high) and (this - 1))
}

fun p8.g_2.copyWith(value: p8.b_2): p8.g_2 {
    return p8.g_2.b(this, false, value, 3)
}

fun IconLabel(
    iconRes: Int?,
    text: String,
    color: Long,
    modifier: Modifier,
    enabled: Boolean,
    composer: a0.m_2,
    changed: Int,
    defaults: Int
) {
    val impl = composer as a0.q_2
    impl.a0(-470687082)
    // Bit 0 of defaults marks iconRes as not supplied, and it is then forced to null before use.
    val iconDefaulted = defaults and 1
    var dirty: Int
    var icon = iconRes
    if (iconDefaulted != 0) {
        // Each parameter owns a three-bit group of changed and dirty: icon at bits 0–2, text at
        // 3–5, color at 6–8, modifier at 9–11 and enabled at 12–14. When the caller leaves a group
        // at 0, the group is filled here with 4 or 2 depending on the composer call's result.
        dirty = changed or 6
    } else if ((changed and 6) == 0) {
        dirty = (if (impl.g(iconRes)) 4 else 2) or changed
    } else {
        dirty = changed
    }
    if ((changed and 0x30) == 0) {
        dirty = dirty or if (impl.g(text)) 32 else 16
    }
    if ((changed and 0x180) == 0) {
        dirty = dirty or if (impl.f(color)) 256 else 128
    }
    if ((changed and 0xc00) == 0) {
        dirty = dirty or if (impl.g(modifier)) 2048 else 1024
    }
    if ((changed and 0x6000) == 0) {
        dirty = dirty or if (impl.h(enabled)) 16384 else 8192
    }
    // The mask 0x2493 keeps bit 0 and the 2-valued bit of every group. The body is skipped only if
    // bit 0 is clear and all five groups hold that bit, as in 0x2492, and impl.B() is also true. A
    // 4 in any group forces the body to run.
    if ((dirty and 0x2493) == 9362 && impl.B()) {
        impl.R()
    } else {
        if (iconDefaulted != 0) {
            icon = null
        }
        val verticalAlignment = m0.c_2.t
        impl.Z(693286680)
        val measurePolicy = D.y0_2.a(D.k.a, verticalAlignment, impl, 48)
        impl.Z(-1323940314)
        val compositeKeyHash = impl.P
        val localMap = impl.m()
        val constructor = L0.j.b
        val skippableUpdate = J0.d0_2.i(modifier)
        impl.c0()
        if (impl.O) {
            impl.l(constructor)
        } else {
            impl.m0()
        }
        a0.b1_2.a(L0.j.f, impl, measurePolicy)
        a0.b1_2.a(L0.j.e, impl, localMap)
        val setCompositeKeyHash = L0.j.g
        // The hash is passed on when the composer flag O is set or when the value read back
        // differs from the hash captured above.
        if (impl.O || impl.L() != compositeKeyHash) {
            td.n_2.q(compositeKeyHash, impl, compositeKeyHash, setCompositeKeyHash)
        }
        D0.a_2.t(0, skippableUpdate, a0.E0_2(impl), impl, 2058660585)
        impl.Y(-1309082853)
        // The icon, with 4f of padding, is emitted only for a non-null resource, so a defaulted
        // icon leaves just the text.
        if (icon != null) {
            val padding = androidx.compose.foundation.layout.a_2.n(m0.o_2.a, 4f, 0.0f, 2)
            R.b1_2.a(da.i_2.H(icon, impl, 0), null, padding, (impl.k(R.d0_2.a) as R.b0_2).f(), impl, 432, 0)
        }
        impl.p(false)
        val style = (impl.k(R.T2_2.b) as R.S2_2).l
        // When disabled, the color passes through t0.q_2.b with 0.6f instead of being used
        // directly. (dirty shr 3) and 0xe shifts text's group down three bits and keeps bits 1–3
        // of the result.
        R.R2_2.b(
            text, null, if (enabled) color else t0.q_2.b(0.6f, color), 0L, null, null, null, 0L, null, null, 0L,
            2, false, 1, 0, null, style, impl, (dirty shr 3) and 0xe, 3120, 55290
        )
        Z3.d_2.q(impl, false, true, false, false)
    }
    val scope = impl.t()
    if (scope != null) {
        // The recorded lambda captures the resolved icon, not the raw argument, together with the
        // original changed and defaults.
        scope.d = x8.G_2(icon, text, color, modifier, enabled, changed, defaults)
    }
}

fun String.rootClassId(): rb.b_2 {
    return rb.b_2(rb.i_2.a, rb.f_2.e(this))
}

fun String.ioClassId(): rb.b_2 {
    return rb.b_2(rb.i_2.c, rb.f_2.e(this))
}

fun p0.e_2.isPointInBounds(point: Long): Boolean {
    // Returns false before any geometry when either w_3 flag is unset.
    if (!e.w_3) return false
    val coordinator = L0.f_2.x(this).O.b
    if (!coordinator.U.w_3) return false
    val rootPosition = coordinator.T(0L)
    // rootPosition and point pack two Float bit patterns, x in the high 32 bits and y in the low
    // 32. A packs width and height as plain Ints and is read that way.
    val left = Float.fromBits((rootPosition shr 32).toInt())
    val top = Float.fromBits((rootPosition and 0xFFFFFFFFL).toInt())
    val bottom = (A and 0xFFFFFFFFL).toInt() + top
    val x = Float.fromBits((point shr 32).toInt())
    // Both edges are inclusive. With a root position of (10, 20) and A = (100, 50), x must lie in
    // 10..110 and y in 20..70.
    if (left <= x && x <= (A shr 32).toInt() + left) {
        val y = Float.fromBits((point and 0xFFFFFFFFL).toInt())
        if (top <= y && y <= bottom) {
            return true
        }
    }
    return false
}

suspend fun processSamplesSuspend(
    scope: F0.J_2,
    channel: Channel<Any>,
    canPan: pc.O_2,
    velocityTracker: G0.d_2
) {
    val lockRotation = false
    var rotation = 0.0f
    var zoom = 1.0f
    var pan = 0L
    var pastTouchSlop = false
    var lockedToPanZoom = false
    // Only changes whose id matches this first id are passed with velocityTracker to a.a_2.t
    // below.
    val firstDownId = suspendCoroutineUninterceptedOrReturn<F0.s_2> { cont ->
        z.w1_2.c(scope, null, cont, 2)
    }.a
    do {
        val event = suspendCoroutineUninterceptedOrReturn<F0.k> { cont -> scope.b(F0.l_2.Main, cont) }
        val changes = event.a as List<F0.s_2>
        val canceled = changes.any { it.b() }
        if (!canceled) {
            for (change in changes) {
                if (F0.r_2.e(change.a, firstDownId)) {
                    a.a_2.t(velocityTracker, change)
                }
            }
            val currentSize = z.O0_2.f(event, true)
            val previousSize = z.O0_2.f(event, false)
            // The ratio of the current to the previous centroid size, e.g. 120 / 100 gives 1.2. A
            // zero size on either side gives 1 so that it never divides by zero.
            val zoomChange = if (currentSize == 0.0f || previousSize == 0.0f) 1.0f else currentSize / previousSize
            val pressedCount = changes.count { it.h && it.d }
            var rotationChange = 0.0f
            if (pressedCount >= 2) {
                val currentCentroid = z.O0_2.e(event, true)
                val previousCentroid = z.O0_2.e(event, false)
                var weightSum = 0.0f
                var weightedRotation = 0.0f
                for (change in changes) {
                    if (change.d && change.h) {
                        val previousOffset = s0.b_2.f(change.g, previousCentroid)
                        val currentOffset = s0.b_2.f(change.c, currentCentroid)
                        val previousAngle = z.O0_2.a(previousOffset)
                        var angleDiff = z.O0_2.a(currentOffset) - previousAngle
                        val weight = s0.b_2.d(s0.b_2.g(currentOffset, previousOffset)) / 2.0f
                        // Wraps the angle difference into -180..180, so a move from -170 to 170
                        // counts as -20 degrees rather than 340.
                        if (angleDiff > 180.0f) {
                            angleDiff -= 360.0f
                        } else if (angleDiff < -180.0f) {
                            angleDiff += 360.0f
                        }
                        weightSum += weight
                        weightedRotation = angleDiff * weight + weightedRotation
                    }
                }
                // A weighted mean of the per-pointer angle changes. It is zero when no pressed
                // pointer contributed any weight.
                rotationChange = if (weightSum == 0.0f) 0.0f else weightedRotation / weightSum
            }
            val centroid = z.O0_2.e(event, true)
            // The packed value is an offset whose coordinates are both NaN.
            val panChange = if (s0.b_2.c(centroid, 9205357640488583168L)) {
                0L
            } else {
                s0.b_2.f(centroid, z.O0_2.e(event, false))
            }
            // Before the slop is crossed, changes are only accumulated and nothing is sent except
            // the start message.
            if (!pastTouchSlop) {
                zoom *= zoomChange
                rotation += rotationChange
                pan = s0.b_2.g(pan, panChange)
                val centroidSize = z.O0_2.f(event, false)
                val zoomMotion = abs(1 - zoom) * centroidSize
                // Converts the accumulated degrees into arc length on the centroid size, e.g. 10
                // degrees at size 100 gives about 17.45.
                val rotationMotion = abs(3.1415927f * rotation * centroidSize / 180.0f)
                val panMotion = s0.b_2.d(pan)
                val viewConfiguration = scope.e()
                val touchSlop = if (F0.r_2.f(changes[0].i, 2)) {
                    // When the first change's i matches 2 under F0.r_2.f, the slop is scaled by
                    // 0.125 / 18.
                    0.125f / 18 * viewConfiguration.f()
                } else {
                    viewConfiguration.f()
                }
                // && binds tighter than ||, so canPan is consulted only for pan motion. More than
                // one change crosses the slop at once.
                if (changes.size > 1 || zoomMotion > touchSlop || rotationMotion > touchSlop ||
                    panMotion > touchSlop && canPan.invoke(s0.b_2(panChange)) as Boolean
                ) {
                    lockedToPanZoom = lockRotation && rotationMotion < touchSlop
                    channel.trySend(pc.H_2.b)
                    pastTouchSlop = true
                }
            }
            if (pastTouchSlop) {
                val previousCentroid = z.O0_2.e(event, false)
                if (lockedToPanZoom) {
                    rotationChange = 0.0f
                }
                // After the slop, an update is sent only when something moved. A nonzero pan also
                // requires canPan to approve it.
                if (rotationChange != 0.0f || zoomChange != 1.0f ||
                    !s0.b_2.c(panChange, 0L) && canPan.invoke(s0.b_2(panChange)) as Boolean
                ) {
                    channel.trySend(pc.G_2(zoomChange, panChange, rotationChange, previousCentroid))
                }
                for (change in changes) {
                    // Calls a() only on changes whose F0.r_2.i result is nonzero.
                    if (!s0.b_2.c(F0.r_2.i(change, false), 0L)) {
                        change.a()
                    }
                }
            }
        } else {
            // A canceled change in the main pass sends pc.I_2(0L) and ends the loop.
            channel.trySend(pc.I_2(0L))
        }
        val finalEvent = suspendCoroutineUninterceptedOrReturn<F0.k> { cont -> scope.b(F0.l_2.Final, cont) }
        // A cancel seen in the final pass ends the loop only before the slop is crossed. Otherwise
        // the loop runs until a pass is canceled or no change has d set.
        val finallyCanceled = (finalEvent.a as List<F0.s_2>).any { it.b() } && !pastTouchSlop
    } while (!canceled && !finallyCanceled && changes.any { it.d })
}

fun <K, V> invertMap(map: LinkedHashMap<K, V>): Map<V, K> {
    // associate keeps the last pair for a repeated key, so when two keys share a value the later
    // key in insertion order wins. The result keeps that insertion order.
    return map.entries.associate { it.value to it.key }
}

fun rb.f_2.relatedClassId(): rb.b_2 {
    val base = rb.i_2.k
    return rb.b_2(base.a, rb.f_2.e(c() + base.f().c()))
}

fun String.androidClassId(): rb.b_2 {
    return rb.b_2(rb.i_2.b, rb.f_2.e(this))
}

fun rb.b_2.unsignedArrayClassId(): rb.b_2 {
    // Builds the name by prefixing "U" to f().c() under rb.i_2.a.
    return rb.b_2(rb.i_2.a, rb.f_2.e("U" + f().c()))
}

// Maps a 6-bit value to its URL-safe Base64 character without branching.
fun Int.encodeBitsToByte(): Byte {
    // For inputs 0..63 exactly one of the five flags is 1, and selectBits turns every other term
    // into 0 so the ORs pick a single character. 0..25 map to +65 (A–Z), 26..51 to +71 (26 becomes
    // 97, 'a'), 52..61 to -4 (52 becomes 48, '0'), 62 to '-' and 63 to '_'. For example, 30 gives
    // 101, 'e'. Inputs outside 0..63 do not map to this alphabet.
    val upper = lessFlag(26)
    val lower = greaterFlag(25) and lessFlag(52)
    val digit = greaterFlag(51) and lessFlag(62)
    val dash = equalFlag(62)
    val underscore = equalFlag(63)
    val letters = upper.selectBits(this + 65, 0) or lower.selectBits(this + 71, 0)
    return (digit.selectBits(this - 4, 0) or letters or dash.selectBits(45, 0) or underscore.selectBits(95, 0)).toByte()
}

fun Int.intsEqual(other: Int): Boolean {
    return this == other
}

fun sa.g_2.foldElement(initial: Any?, operation: Da.o_2): Any? {
    return operation.invoke(initial, this)
}

fun sa.g_2.getContextElement(key: sa.h_2): sa.g_2? {
    // Returns the element itself when its key matches, and null otherwise.
    return if (getKey() != key) null else this
}

fun rememberColors(composer: a0.m_2): x8.w0_2 {
    val impl = composer as a0.q_2
    impl.Y(-214126613)
    impl.Y(-1604949716)
    val theme = X8.j.e
    val context = impl.k(LocalContext) as Context
    val custom = impl.k(x8.K0_2.a) as x8.w0_2
    val isDark = p5.a_2.H(impl)
    impl.Y(197435245)
    // `or` on Booleans does not short-circuit, so all four composer calls run every time.
    val shouldUpdate = impl.g(theme) or impl.g(context) or impl.g(custom) or impl.h(isDark)
    var result = impl.L()
    // The value is also built when the stored slot is identical to a0.l_2.a.
    if (shouldUpdate || result === a0.l_2.a) {
        val unspecified = t0.q_2.i
        // Each color takes the custom value unless it equals t0.q_2.i, in which case it falls back
        // to a theme or resource lookup. For the fourth color, the fallback is t0.q_2.b when dark
        // and t0.q_2.e otherwise.
        val first = if (custom.a == unspecified) t0.G_2.c(X8.l_2.c(theme, context)) else custom.a
        val second = if (custom.b == unspecified) t0.G_2.c(X8.l_2.h(theme, context)) else custom.b
        val third = if (custom.c == unspecified) t0.G_2.c(y1.b_2.a(context, 2131034999)) else custom.c
        val fourth = if (custom.d != unspecified) custom.d else if (isDark) t0.q_2.b else t0.q_2.e
        val fifth = if (custom.e != unspecified) custom.e else t0.G_2.c(X8.l_2.e(theme, context))
        result = x8.w0_2(first, second, third, fourth, fifth)
        impl.j0(result)
    }
    val colors = result as x8.w0_2
    D0.a_2.w(impl, false, false, false)
    return colors
}

fun rememberDimensions(composer: a0.m_2): x8.J0_2 {
    val impl = composer as a0.q_2
    impl.Y(-1656996728)
    impl.Y(-1749410128)
    val theme = X8.j.e
    val fieldValue = impl.k(x8.K0_2.b) as x8.J0_2
    impl.Y(-1244205581)
    val needsUpdate = impl.g(theme) or impl.g(fieldValue)
    var result = impl.L()
    if (needsUpdate || result === a0.l_2.a) {
        val firstValue = fieldValue.a
        // A NaN field means not set, and the theme's matching value is used instead.
        val first = if (firstValue.isNaN()) theme.c.a else firstValue
        val secondValue = fieldValue.b
        val second = if (secondValue.isNaN()) theme.c.b else secondValue
        result = x8.J0_2(first, second)
        impl.j0(result)
    }
    val dimensions = result as x8.J0_2
    D0.a_2.w(impl, false, false, false)
    return dimensions
}

fun executeRequest(client: u9.c_2, request: z9.l_2, option: u9.O_2?, continuation: ua.c_2, mask: Int): Any? {
    val flag = (client as u9.x_2).e.b
    // When bit 4 of mask is set, the given option is ignored. For example, mask = 4 uses
    // app.session3.N_2.a even when option is non-null.
    val resolvedOption = if ((mask and 4) != 0) app.session3.N_2.a else option
    return client.i(request, flag, resolvedOption, continuation)
}

fun isResponseStorable(request: rc.C_2, response: rc.H_2): Boolean {
    // These status codes go on to the request and response checks, while 302 and 307 need extra
    // headers first. Every other code returns false.
    when (response.m) {
        200, 410, 414, 501, 203, 204, 308, 404, 405, 300, 301 -> {
        }
        302, 307 -> {
            // Without an Expires header or explicit cache directives these responses are not stored.
            if (rc.H_2.c("Expires", response) == null && response.a().c == -1 && !response.a().f && !response.a().e) {
                return false
            }
        }
        else -> return false
    }
    var storable = false
    // Both the response's and the request's b flag must be false. The request's parsed value is
    // built once from request.c and stored in request.f for later calls.
    if (!response.a().b) {
        var requestCacheControl = request.f
        if (requestCacheControl == null) {
            requestCacheControl = p2.x_2.I(request.c)
            request.f = requestCacheControl
        }
        if (!requestCacheControl.b) {
            storable = true
        }
    }
    return storable
}

fun shouldSaveForFutureUse(
    code: String,
    paymentMethodSaveConsentBehavior: y7.r_2,
    intent: B7.g3_2,
    saveSelected: Boolean
): Boolean {
    return when (paymentMethodSaveConsentBehavior) {
        is y7.o_2 -> false
        is y7.p_2 -> saveSelected
        is y7.q_2 -> when (intent) {
            is B7.V0_2 -> {
                // An OffSession or OnSession usage means future usage is already set. For OneTime
                // or null usage, the intent's JSON options are checked for a setup_future_usage
                // key under code. For example, {"card":{"setup_future_usage":"off_session"}} with
                // code "card" gives false. Options that are not valid JSON make JSONObject throw.
                val setupFutureUsageSet = when (intent.A) {
                    StripeIntent.Usage.OffSession, StripeIntent.Usage.OnSession -> true
                    StripeIntent.Usage.OneTime, null -> {
                        val options = intent.G
                        if (options != null) {
                            JSONObject(options).optJSONObject(code)?.has("setup_future_usage") ?: false
                        } else {
                            false
                        }
                    }
                }
                if (setupFutureUsageSet) false else saveSelected
            }
            is B7.e2_2 -> false
            else -> throw NoWhenBranchMatchedException()
        }
        else -> throw NoWhenBranchMatchedException()
    }
}

fun y7.k.matchesAll(metadata: y7.l_2): Boolean {
    // An empty result from a() gives true, because all holds vacuously.
    return (a(metadata.n()) as Iterable<*>).all { (it as y7.i_2).a(metadata) }
}

fun sa.g_2.removeKey(key: sa.h_2): sa.i_2 {
    return if (getKey() == key) sa.j.e else this
}

fun requiresBody(method: String): Boolean {
    // The comparison is case-sensitive, so "get" or "head" returns true.
    return method != "GET" && method != "HEAD"
}

fun plusContext(context: sa.i_2, element: sa.g_2): sa.i_2 {
    // When context is sa.j.e, the element is returned directly. Otherwise the element is folded
    // through context with f8.J_2(15).
    return if (context !== sa.j.e) context.fold(element, f8.J_2(15)) as sa.i_2 else element
}

fun B7.x1_2.toPaymentMethodItem(
    providePaymentMethodName: e8.r1_2,
    metadata: y7.l_2?,
    selectedId: String?
): e8.m_2 {
    val label = providePaymentMethodName.invoke(n?.e) as Q6.c_2
    val optionMatches = metadata?.o is Q8.a_2
    val id = e
    // An item counts as selected only when its id is non-null and equals selectedId, so a null id
    // is never selected.
    return e8.e_2.a(label, this, optionMatches, id != null && id == selectedId)
}

fun formatRounded(value: Float): String {
    if (value.isNaN()) return "NaN"
    if (value.isInfinite()) return if (value < 0.0f) "-Infinity" else "Infinity"

    // decimals is always 1, so the result keeps one decimal through the Float branch.
    val decimals = maxOf(1, 0)
    val multiplier = 10.0.pow(decimals).toFloat()
    val scaled = value * multiplier
    val truncated = scaled.toInt()
    // Rounds half up by truncating toward zero: 2.46 becomes 24.6, then 25, and prints "2.5".
    // Negative values are truncated toward zero as well, so -1.26 becomes -12.6, then -12, giving
    // "-1.2". toInt saturates, so very large values clamp to Int bounds.
    val result = (if (scaled - truncated >= 0.5f) truncated + 1 else truncated) / multiplier
    return if (decimals > 0) result.toString() else result.toInt().toString()
}

// 1 when this equals other, else 0, without branching.
fun Int.equalFlag(other: Int): Int {
    val diff = this xor other
    // For an Int the shift count is taken modulo 32, so ushr 63 acts as ushr 31. A zero diff gives
    // -1 and -1, so the sign bit yields 1. Any nonzero diff has exactly one of diff.inv() and diff
    // - 1 nonnegative, so the AND clears the sign bit and yields 0. For example, 62 xor 62 = 0
    // gives 1.
    return (diff.inv() and (diff - 1)) ushr 63
}
