/*
 * Draws a full-width banner row holding an 18f icon and a 12-size text, both in the same content
 * color. The row gets a fixed background color and a shape from P0_2(3, 3), with 16f horizontal
 * and 10f vertical padding. The icon's vector is built from path commands on first use and stored
 * in the shared D0.d_2.l field, so later calls skip building it.
 */
package app.dream.data

import D.P0_2
import D.y0_2
import W0.O_2
import Q3.*
import X.g2_2
import X.l0_2
import a0.*
import a0.b1_2
import app.compose.graphics.G_2
import app.compose.graphics.M_2
import m0.*
import t0.*

/**
 * Banner content shown inside AnimatedVisibility: a cloud-off icon next to a text.
 */
object CloudOffVisibilityContent : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
        val composerParam = composer as a0.m_2
        val modifierCompanion = m0.o_2.a
        // Modifiers apply in order: full width via c_2.e with 1.0f, then a background from G_2.d
        // of the literal with G_2.a, then m0.a_2.b with P0_2(3, 3).
        val modifier = m0.a_2.b(
            androidx.compose.foundation.a_2.b(
                androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f),
                G_2.d(4292617766L),
                G_2.a
            ),
            P0_2(3, 3)
        )
        // The same 10f feeds both the vertical padding and D.k.g for the row's measure policy, so
        // changing it affects both.
        val verticalPadding = 10f
        val paddedModifier = androidx.compose.foundation.layout.a_2.m(modifier, 16f, verticalPadding)
        val verticalAlignment = m0.c_2.t
        val measurePolicy = y0_2.a(D.k.g(verticalPadding), verticalAlignment, composerParam, 54)
        val composerImpl = composerParam as a0.q_2
        val compoundKeyHash = composerImpl.P
        val localMap = composerImpl.m()
        val materializedModifier = m0.a_2.d(composerParam, paddedModifier)
        val nodeFactory = L0.j.b
        composerImpl.c0()
        if (composerImpl.O) {
            composerImpl.l(nodeFactory)
        } else {
            composerImpl.m0()
        }
        b1_2.a(L0.j.f, composerParam, measurePolicy)
        b1_2.a(L0.j.e, composerParam, localMap)
        val setCompositeKeyHash = L0.j.g
        // This is the same key-hash step as the other row builders: td.n_2.q runs when O is set or
        // L() differs from the hash read from P.
        if (composerImpl.O || composerImpl.L() != compoundKeyHash) {
            td.n_2.q(compoundKeyHash, composerImpl, compoundKeyHash, setCompositeKeyHash)
        }
        b1_2.a(L0.j.d, composerParam, materializedModifier)
        // The icon vector is built once and cached.
        var cloudOff = D0.d_2.l
        // The cache lives in the static D0.d_2.l, so only the first call with a null field builds
        // the vector; the builder declares 24 by 24 sizes and a viewport named Filled.CloudOff.
        if (cloudOff == null) {
            val builder = z0.e_2("Filled.CloudOff", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
            val defaultFillType = z0.G_2.a
            val fill = M_2(t0.q_2.b)
            val pathBuilder = Q3.e_2(5, 0.toByte())
            pathBuilder.k(19.35f, 10.04f)
            pathBuilder.e(18.67f, 6.59f, 15.64f, 4.0f, 12.0f, 4.0f)
            pathBuilder.f(-1.48f, 0.0f, -2.85f, 0.43f, -4.01f, 1.17f)
            pathBuilder.j(1.46f, 1.46f)
            pathBuilder.e(10.21f, 6.23f, 11.08f, 6.0f, 12.0f, 6.0f)
            pathBuilder.f(3.04f, 0.0f, 5.5f, 2.46f, 5.5f, 5.5f)
            pathBuilder.p(0.5f)
            pathBuilder.g(19.0f)
            pathBuilder.f(1.66f, 0.0f, 3.0f, 1.34f, 3.0f, 3.0f)
            pathBuilder.f(0.0f, 1.13f, -0.64f, 2.11f, -1.56f, 2.62f)
            pathBuilder.j(1.45f, 1.45f)
            pathBuilder.e(23.16f, 18.16f, 24.0f, 16.68f, 24.0f, 15.0f)
            pathBuilder.f(0.0f, -2.64f, -2.05f, -4.78f, -4.65f, -4.96f)
            // Each d() closes a subpath, giving three closed shapes that share one fill.
            pathBuilder.d()
            pathBuilder.k(3.0f, 5.27f)
            pathBuilder.j(2.75f, 2.74f)
            pathBuilder.e(2.56f, 8.15f, 0.0f, 10.77f, 0.0f, 14.0f)
            pathBuilder.f(0.0f, 3.31f, 2.69f, 6.0f, 6.0f, 6.0f)
            pathBuilder.h(11.73f)
            pathBuilder.j(2.0f, 2.0f)
            pathBuilder.i(21.0f, 20.73f)
            pathBuilder.i(4.27f, 4.0f)
            pathBuilder.i(3.0f, 5.27f)
            pathBuilder.d()
            pathBuilder.k(7.73f, 10.0f)
            pathBuilder.j(8.0f, 8.0f)
            pathBuilder.g(6.0f)
            pathBuilder.f(-2.21f, 0.0f, -4.0f, -1.79f, -4.0f, -4.0f)
            pathBuilder.n(1.79f, -4.0f, 4.0f, -4.0f)
            pathBuilder.h(1.73f)
            pathBuilder.d()
            // The path must be added with the t0.q_2.b fill before b() builds the vector, and the
            // field is written only after building.
            z0.e_2.a(builder, pathBuilder.b, fill)
            cloudOff = builder.b()
            D0.d_2.l = cloudOff
        }
        val contentColor = t0.q_2.e
        // The icon is 18f square with a null description, tinted with the color it shares with the
        // text.
        l0_2.b(
            cloudOff, null, androidx.compose.foundation.layout.c_2.n(modifierCompanion, 18f),
            contentColor, composerParam, 3504, 0
        )
        // The label comes from a string resource at size O_2.g0(12), in the icon's color.
        g2_2.b(
            D0.d_2.b0(composerParam, 2131886823), null, contentColor, O_2.g0(12), null, null, null, 0L, null, null,
            0L, 0, false, 0, 0, null, null, composerParam, 3456, 0, 131058
        )
        // p(true) follows both children, so the icon and the text stay between it and the earlier
        // c0() call.
        composerImpl.p(true)
        return Unit
    }
}
