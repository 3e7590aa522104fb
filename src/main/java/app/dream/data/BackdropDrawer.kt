/*
 * Produces background-drawing and theme-dependent callbacks from one function-object class,
 * switching on the `mode` fixed at construction. With mode 0 the input must be a `DrawScope`, and
 * the class paints a diagonal base gradient with three soft radial glows whose colours depend on
 * `isDark`. With mode 1 it returns true in dark mode and otherwise returns the input unchanged.
 * Any other mode passes the input as a `ResetAction` to `ResetAction.withFlag` together with
 * `isDark`.
 */
package app.dream.data

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import ui.theme.ColorPalette

class BackdropDrawer(private val mode: Int, private val isDark: Boolean) : Function1<Any?, Any?> {
    /**
     * If an input does not match what its mode expects, the cast throws ClassCastException. In
     * mode 1 a null input throws NullPointerException because of the cast to non-null `Any`.
     */
    override fun invoke(input: Any?) = when (mode) {
        0 -> invoke0(input as DrawScope)
        1 -> {
            val targetState = input as Any
            if (isDark) true else targetState
        }
        else -> invoke2(input as ResetAction?)
    }

    /**
     * The rectangles are painted in order, so each glow lies over the base gradient. Each radial
     * brush fades to transparent, which leaves the base visible beyond its radius.
     */
    private fun invoke0(drawScope: DrawScope) {
        val width = drawScope.size.width
        val height = drawScope.size.height
        // Glow radii scale with width only. For a 1080×1920 dark canvas, the first glow is centred
        // at (194.4, 307.2) with radius 378. On tall screens the glows therefore cover less of the
        // height.
        if (isDark) {
            drawScope.drawRect(
                brush = Brush.linearGradient(
                    colorStops = arrayOf(
                        0.0f to ColorPalette.deepNavy,
                        0.5f to ColorPalette.darkSlate,
                        1.0f to ColorPalette.primaryBlue
                    ),
                    start = Offset(0f, 0f),
                    end = Offset(width, height)
                )
            )
            drawScope.drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(ColorPalette.royalBlue.copy(alpha = 0.16f), Color.Transparent),
                    center = Offset(width * 0.18f, height * 0.16f),
                    radius = width * 0.35f
                )
            )
            drawScope.drawRect(
                brush = Brush.radialGradient(
                    colors = arrayOf(ColorPalette.glowCyan.copy(alpha = 0.12f), Color.Transparent).toList(),
                    center = Offset(width * 0.82f, height * 0.22f),
                    radius = width * 0.32f
                )
            )
            drawScope.drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(ColorPalette.orangeRed.copy(alpha = 0.08f), Color.Transparent),
                    center = Offset(width * 0.5f, height * 0.78f),
                    radius = width * 0.3f
                )
            )
        } else {
            // The light backdrop uses the same three glow centres as the dark one. It has slightly
            // larger radii (0.4, 0.38 and 0.35 of width) and slightly stronger alphas over a
            // two-colour base.
            drawScope.drawRect(
                brush = Brush.linearGradient(
                    colorStops = arrayOf(0.0f to Color(0xFFC8BCFF), 1.0f to Color(0xFFBAA8FF)),
                    start = Offset(0f, 0f),
                    end = Offset(width, height)
                )
            )
            drawScope.drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(ColorPalette.royalBlue.copy(alpha = 0.18f), Color.Transparent),
                    center = Offset(width * 0.18f, height * 0.16f),
                    radius = width * 0.4f
                )
            )
            drawScope.drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(ColorPalette.glowCyan.copy(alpha = 0.15f), Color.Transparent),
                    center = Offset(width * 0.82f, height * 0.22f),
                    radius = width * 0.38f
                )
            )
            drawScope.drawRect(
                brush = Brush.radialGradient(
                    colors = listOf(ColorPalette.orangeRed.copy(alpha = 0.09f), Color.Transparent),
                    center = Offset(width * 0.5f, height * 0.78f),
                    radius = width * 0.35f
                )
            )
        }
    }

    /**
     * A null action gives null instead of calling `withFlag`.
     */
    private fun invoke2(action: ResetAction?) = action?.let { ResetAction.withFlag(it, isDark) }
}
