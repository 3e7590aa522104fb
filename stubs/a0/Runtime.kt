// Bridge: minified names of the Compose runtime (androidx.compose.runtime): Composer, its members, state and locals.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")
@file:OptIn(InternalComposeApi::class, ExperimentalComposeApi::class)

package a0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.CompositionLocal
import androidx.compose.runtime.CompositionLocalMap
import androidx.compose.runtime.CompositionScopedCoroutineScopeCanceller
import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.ScopeUpdateScope
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.ui.node.ComposeUiNode
import kotlinx.coroutines.CoroutineScope

/** Composer (the composer parameter of lowered composables). */
typealias m_2 = Composer

/**
 * ComposerImpl, the type lowered code casts the composer to before calling its members; every
 * member it calls is on the Composer interface, so the bridge names that.
 */
typealias q_2 = Composer

/** MutableState and State as the lowered code uses them: raw, the value read and set as Any?. */
typealias b0_2 = MutableState<Any?>
typealias Y0_2 = State<Any?>
typealias r0_2 = ProvidedValue<*>
typealias m0_2 = CompositionLocalMap
typealias g0_2 = MutableIntState
typealias A_2 = CompositionScopedCoroutineScopeCanceller

/** mutableIntStateOf (ParcelableSnapshotMutableIntState(value)). */
fun g0_2(value: Int): MutableIntState = mutableIntStateOf(value)

/** intValue get/set of the int state. */
fun MutableIntState.t(): Int = intValue
fun MutableIntState.w(value: Int) { intValue = value }

/** The canceller's coroutineScope (remembered rememberCoroutineScope()). */
val CompositionScopedCoroutineScopeCanceller.e: CoroutineScope get() = coroutineScope

/** SkippableUpdater(composer), boxed, as modifierMaterializerOf's content takes it. */
fun E0_2(composer: Composer): Any = SkippableUpdater<ComposeUiNode>(composer)

/** Composer.Empty. */
object l_2 {
    @JvmField val a: Any = Composer.Empty
}

/** The two SnapshotMutationPolicy singletons. */
object W_2 {
    @JvmField val m: androidx.compose.runtime.SnapshotMutationPolicy<Any?> = referentialEqualityPolicy()
    @JvmField val o: androidx.compose.runtime.SnapshotMutationPolicy<Any?> = structuralEqualityPolicy()
}

/** Updater.set(value, block): (block, composer, value) is the decompiled order. */
object b1_2 {
    @JvmStatic fun <T, V> a(block: (T, V) -> Unit, composer: Composer, value: V) {
        Updater<T>(composer).set(value, block)
    }
}

// Members of ComposerImpl under their minified names.
fun Composer.B(): Boolean = skipping
fun Composer.R() = skipToGroupEnd()
val Composer.O: Boolean get() = inserting
fun Composer.A(): Boolean = inserting
val Composer.P: Int get() = compoundKeyHash
fun Composer.L(): Any? = rememberedValue()
fun Composer.j0(value: Any?) = updateRememberedValue(value)
fun Composer.c0() = startReusableNode()
fun <T> Composer.l(factory: () -> T) = createNode(factory)
fun Composer.m0() = useNode()
fun Composer.m(): CompositionLocalMap = currentCompositionLocalMap
fun Composer.x(): CompositionLocalMap = currentCompositionLocalMap
/** ComposerImpl.end(isNode): endNode() for a node, else the end of the current group. */
fun Composer.p(isNode: Boolean) = if (isNode) endNode() else endReplaceGroup()
fun Composer.s() = endReplaceGroup()
fun Composer.r() = endNode()
fun Composer.Y(key: Int) = startReplaceGroup(key)
fun Composer.Z(key: Int) = startReplaceableGroup(key)
fun Composer.a0(key: Int): Composer = startRestartGroup(key)
/**
 * Each call wraps the scope in a new RestartScope, whose d starts as null even if the scope
 * already holds a block.
 */
fun Composer.t(): RestartScope? = endRestartGroup()?.let(::RestartScope)
fun <T> Composer.k(local: CompositionLocal<T>): T = consume(local)
fun Composer.g(value: Any?): Boolean = changed(value)
fun Composer.i(value: Any?): Boolean = changedInstance(value)
fun Composer.h(value: Boolean): Boolean = changed(value)
fun Composer.e(value: Int): Boolean = changed(value)
fun Composer.f(value: Long): Boolean = changed(value)
fun Composer.T() = startDefaults()
fun Composer.z(): Boolean = defaultsInvalid
fun Composer.q() = endDefaults()

/** The scope endRestartGroup returns; lowered code sets its block (field d) to re-run the composable. */
class RestartScope(private val scope: ScopeUpdateScope) {
    var d: ((Composer, Int) -> Unit)? = null
        set(value) {
            field = value
            // Setting null clears only this wrapper's copy. updateScope is not called, so the
            // scope keeps the block it last received.
            if (value != null) scope.updateScope(value)
        }
}
