/*
 * Runs one wrapped content lambda under the given composer in a way picked by kind. Depending on
 * the kind, it calls the content directly, runs it inside a column-style layout node built by
 * hand, or passes a value built from a text style read through a local. Every branch first checks
 * the changed bits, and when they match and B() returns true, it calls R() and does not run the
 * content. Kind 2 wraps itself: it builds a second ComposableSlot with kind 1 around the same
 * content, and that slot takes the direct-call branch.
 */
package app.ui

import a0.E0_2
import a0.b1_2
import a0.m_2
import a0.q_2

import screens.ScreenParts

import shared.CommonCalls

/**
 * Wraps a composable content lambda; [kind] selects how the content is emitted.
 */
class ComposableSlot(
    @JvmField val content: i0.b_2,
    @JvmField val kind: Int,
) : (m_2, Int) -> Unit {

    override fun invoke(composer: m_2, changed: Int) {
        when (kind) {
            2 -> {
                // The mask keeps the two low bits. For example, changed = 6 gives 2, so B() is
                // consulted, while changed = 1 gives 1, so the other path always runs.
                if ((changed and 3) == 2 && (composer as q_2).B()) {
                    composer.R()
                } else {
                    // Provides a value derived from the current local to the content.
                    val local = R.R2_2.a
                    val composerImpl = composer as q_2
                    a0.c_2.a(
                        local.a(ScreenParts.textStyle(composerImpl.k(local) as W0.N_2)),
                        i0.c_2.b(737422529, composerImpl, ComposableSlot(content, 1)),
                        composerImpl,
                        56
                    )
                }
            }
            3 -> {
                if ((changed and 3) == 2 && (composer as q_2).B()) {
                    composer.R()
                } else {
                    // Emits the content inside a column layout node.
                    val composerImpl = composer as q_2
                    // This branch issues its composer calls in one fixed sequence, from this Z
                    // call through the four p calls after content. Edits should keep that sequence
                    // whole and in the same order.
                    composerImpl.Z(-483455358)
                    val modifier = m0.o_2.a
                    val measurePolicy = D.z_2.a(D.k.c, m0.c_2.v, composerImpl, 0)
                    composerImpl.Z(-1323940314)
                    // keyHash is read before node setup. It is later compared with L(), and it is
                    // passed to updateKeyHash when O is set or the two differ.
                    val keyHash = composerImpl.P
                    val localMap = composerImpl.m()
                    val factory = L0.j.b
                    val skippableUpdate = J0.d0_2.i(modifier)
                    composerImpl.c0()
                    // O chooses between l(factory) and m0(), and factory is used only on the O
                    // path.
                    if (composerImpl.O) {
                        composerImpl.l(factory)
                    } else {
                        composerImpl.m0()
                    }
                    b1_2.a(L0.j.f, composerImpl, measurePolicy)
                    b1_2.a(L0.j.e, composerImpl, localMap)
                    val setKeyHash = L0.j.g
                    if (composerImpl.O || composerImpl.L() != keyHash) {
                        CommonCalls.updateKeyHash(keyHash, composerImpl, keyHash, setKeyHash)
                    }
                    D0.a_2.t(0, skippableUpdate, E0_2(composerImpl), composerImpl, 2058660585)
                    content.invoke(composerImpl, 0)
                    composerImpl.p(false)
                    composerImpl.p(true)
                    composerImpl.p(false)
                    composerImpl.p(false)
                }
            }
            4 -> {
                // Kind 4 masks with 0xb (binary 1011) instead of 3, so bit 3 must also be clear.
                // For example, changed = 10 gives 10 and 11 = 10, not 2, so content runs without
                // consulting B().
                if ((changed and 0xb) == 2 && (composer as q_2).B()) {
                    composer.R()
                } else {
                    // content always receives 0 as its changed value, whatever was passed in.
                    content.invoke(composer, 0)
                }
            }
            else -> {
                // Kind 1 and any kind not listed above land here.
                if ((changed and 3) == 2 && (composer as q_2).B()) {
                    composer.R()
                } else {
                    content.invoke(composer, 0)
                }
            }
        }
    }
}
