/*
 * Draws one of three kinds of row content. Kinds 0 and 1 render value as text through R.R2_2.b,
 * with a color that depends on enabled. Any other kind passes value as a click lambda to R.Z0_2.a,
 * with an icon built from enabled. Every branch first lets the composer skip when nothing changed.
 */
package app.model

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi

// Content of text buttons and of a top app bar; kind selects which one is drawn.
internal class ComposeLambda2(
    val enabled: Boolean,
    val kind: Int,
    val value: Any?,
) : Function3<RowScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    @OptIn(InternalComposeApi::class)
    override operator fun invoke(
        scope: RowScope,
        composer: Composer,
        changed: Int
    ) {
        when (kind) {
            0 -> {
                // Keeps bits 0 and 4 of the mask, which equal 16 only when bit 4 is set and bit 0
                // is clear: changed 16 with a skipping composer skips, while 17 always draws.
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The conditional composition-local read sits in its own replaceable group.
                    composer.startReplaceableGroup(399781910)
                    // Enabled text calls c() on the value read from R.d0_2.a, while disabled text
                    // uses the fixed t0.q_2.i.
                    val color =
                        if (enabled) composer.consume(R.d0_2.a).c()
                        else t0.q_2.i
                    composer.endReplaceableGroup()
                    val style = composer.consume(R.T2_2.b).i
                    R.R2_2.b(
                        value as String, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        style, composer, 0, 0, 65530
                    )
                }
            }

            1 -> {
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val baseColor = n7.f_2.b(composer).l
                    val alpha: Float
                    if (enabled) {
                        composer.startReplaceableGroup(1561608560)
                        val contentColor = composer.consume(R.l0_2.a).a
                        // With j() true, an x of 0.7 gives alpha 1.0 and an x of 0.3 gives 0.87;
                        // with j() false the test flips to below 0.5.
                        alpha = if (
                            if (composer.consume(R.d0_2.a).j()) app.compose.graphics.G_2.x(contentColor) > 0.5f
                            else app.compose.graphics.G_2.x(contentColor) < 0.5f
                        ) 1.0f else 0.87f
                        composer.endReplaceableGroup()
                    } else {
                        composer.startReplaceableGroup(1561609300)
                        val contentColor = composer.consume(R.l0_2.a).a
                        if (composer.consume(R.d0_2.a).j()) {
                            app.compose.graphics.G_2.x(contentColor)
                        } else {
                            app.compose.graphics.G_2.x(contentColor)
                        }
                        composer.endReplaceableGroup()
                        // Disabled text always gets alpha 0.38.
                        alpha = 0.38f
                    }
                    val color = t0.q_2.b(alpha, baseColor)
                    R.R2_2.b(
                        value as String, null, color, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, composer, 0, 0, 131066
                    )
                }
            }

            else -> {
                if (changed and 0x11 == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val icon = i0.c_2.e(782248533, composer, x8.e_2(enabled))
                    // Here value must be a () -> Unit, whereas kinds 0 and 1 cast it to String.
                    R.Z0_2.a(value as () -> Unit, null, false, null, icon, composer, 24576, 14)
                }
            }
        }
    }
}
