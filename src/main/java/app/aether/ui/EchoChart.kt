/*
 * Draws a line chart of each segment's emotional load, with the curve revealed by an animated
 * progress value. The composable returns without emitting anything for an empty list. Otherwise it
 * drives progress from 0 to 1 over 800 ms, builds three text paints once, and passes them with the
 * data to EchoChartDraw, which runs as the Canvas draw callback. The colors held by EchoChart are
 * read by EchoChartDraw while drawing.
 */
package app.aether.ui

import android.graphics.Paint
import android.graphics.Typeface
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.core.data.model.EchoSegment
import com.galveren.app.core.data.model.StressPeak

object EchoChart {
    val lineColor: Color = Color(4281435391L)
    val gridColor: Color = Color(4283354564L)
    val peakColor: Color = Color(4294946848L)
    /**
     * Keyed by segment.dominantEmotion; a name not in this map makes EchoChartDraw fall back to
     * lineColor.
     */
    val emotionColors: Map<String, Color> = mapOf(
        "fear" to Color(4285211048L),
        "anger" to Color(4292617766L),
        "sadness" to Color(4280640491L),
        "joy" to Color(4294688548L),
        "trust" to Color(4279286145L),
        "disgust" to Color(4286893078L),
        "surprise" to Color(4294538006L),
        "anticipation" to Color(4293675161L),
        "neutral" to Color(4291083219L)
    )

    @Composable
    fun EchoChartContent(
        segments: List<EchoSegment>,
        peak: StressPeak?,
        modifier: Modifier,
    ) {
        // This return comes before any remember call, so an empty list composes no state and no
        // canvas.
        if (segments.isEmpty()) return

        // Starts at 0 and is set to 1 by the effect after the first composition, so
        // animateFloatAsState sweeps progress from 0 to 1 when the chart first shows.
        val progressTarget = remember { mutableFloatStateOf(0f) }
        LaunchedEffect(segments) {
            progressTarget.floatValue = 1f
        }
        val progress = animateFloatAsState(
            targetValue = progressTarget.floatValue,
            animationSpec = tween(durationMillis = 800),
            label = "echoChartAnimation"
        ).value
        val density = LocalDensity.current

        // Remembered without keys, so the text size converted from the density at first
        // composition is kept afterwards.
        val yLabelPaint = remember {
            Paint().apply {
                color = -2134590509
                textSize = with(density) { 9.sp.toPx() }
                textAlign = Paint.Align.RIGHT
                isAntiAlias = true
            }
        }
        val valueLabelPaint = remember {
            Paint().apply {
                color = -1
                textSize = with(density) { 10.sp.toPx() }
                textAlign = Paint.Align.CENTER
                typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                isAntiAlias = true
            }
        }
        val xLabelPaint = remember {
            Paint().apply {
                color = -1278952493
                textSize = with(density) { 9.sp.toPx() }
                textAlign = Paint.Align.CENTER
                isAntiAlias = true
            }
        }

        Canvas(
            modifier = Modifier.fillMaxWidth().height(200.dp),
            onDraw = EchoChartDraw(yLabelPaint, segments, progress, density, peak, valueLabelPaint, xLabelPaint)
        )
    }
}
