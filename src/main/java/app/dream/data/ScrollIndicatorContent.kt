/*
 * Builds two pieces of animated-visibility content, each returned as a composable lambda with an
 * AnimatedVisibilityScope receiver, so nothing is composed until a caller runs the lambda inside
 * composition. scrollToEdgeButton draws a round gradient button over two pulsing radial glows.
 * Each click passes the captured scope, direction and state objects on to onScrollButtonClick.
 * scanSummaryContent stacks a header, a summary card and an optional hint line read from a shared
 * MutableState. Both lambdas capture their plain arguments when they are created. Only changes to
 * hintState's value are observed later; any other changed argument needs a new lambda.
 */
package app.dream.data

import F.I_2
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.scale
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.galveren.app.R
import components.HintText
import components.SectionCard
import kotlinx.coroutines.CoroutineScope
import r0.r_2
import scroll.onScrollButtonClick
import status.StatusHint
import summary.SummaryCardContent
import summary.SummaryModel
import theme.appColors
import x.E0_2

/**
 * Content of the floating scroll button: two pulsing glow layers behind a round
 * gradient button that scrolls to the top or to the bottom.
 */
fun scrollToEdgeButton(
    scope: CoroutineScope,
    scrollToTop: Boolean,
    scrollState: E0_2,
    targetState: I_2,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    val infiniteTransition = rememberInfiniteTransition(label = "scroll_aura")

    // Calm, seamless pulse shared by both glow layers.
    val pulseAlpha by infiniteTransition.animateFloat(
        initialValue = 0.3f,
        targetValue = 0.65f,
        animationSpec = infiniteRepeatable(
            animation = tween(1300, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scroll_glow_alpha"
    )

    val pulseScale by infiniteTransition.animateFloat(
        initialValue = 1f,
        targetValue = 1.25f,
        animationSpec = infiniteRepeatable(
            animation = tween(1300, easing = FastOutSlowInEasing),
            repeatMode = RepeatMode.Reverse
        ),
        label = "scroll_glow_scale"
    )

    Box(
        modifier = Modifier.size(64.dp),
        contentAlignment = Alignment.Center
    ) {
        // Outer glow
        Box(
            modifier = Modifier
                .matchParentSize()
                .scale(pulseScale)
                .alpha(pulseAlpha * 0.5f)
                .background(
                    Brush.radialGradient(
                        listOf(
                            Color(0xFF4B9AFF),
                            Color(0xFF2668E0).copy(alpha = 0.4f),
                            Color.Transparent
                        )
                    )
                )
        )

        // Inner glow
        Box(
            modifier = Modifier
                .size(52.dp)
                .scale(pulseScale * 0.88f)
                .alpha(pulseAlpha * 0.6f)
                .background(
                    Brush.radialGradient(
                        listOf(Color(0xFF3184FF).copy(alpha = 0.85f), Color.Transparent)
                    )
                )
        )

        // The circular button is declared last, so it draws above both glows. Shadow comes before
        // clip so the elevation shadow is not cut off, and clip comes before background so the
        // vertical gradient fills only the circle. The shared pulse runs from alpha 0.3 to 0.65
        // and scale 1 to 1.25. The outer glow therefore shows at 0.15 to 0.325 opacity, and the
        // inner glow at 0.18 to 0.39 opacity and 0.88 to 1.1 scale.
        Box(
            modifier = Modifier
                .size(40.dp)
                .shadow(
                    elevation = 16.dp,
                    shape = CircleShape,
                    ambientColor = Color(0xFF5458FB).copy(alpha = 0.7f),
                    spotColor = Color(0xFF4B9AFF).copy(alpha = 0.9f)
                )
                .clip(CircleShape)
                .background(
                    Brush.verticalGradient(
                        listOf(Color(0xFF4B9AFF), Color(0xFF3184FF), Color(0xFF2668E0))
                    )
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null
                ) {
                    // No press indication is drawn, and the remembered interaction source stays
                    // the same across recompositions. The click forwards the four values captured
                    // when scrollToEdgeButton was called, so the direction and target never change
                    // for a given lambda.
                    onScrollButtonClick(scope, scrollToTop, scrollState, targetState)
                },
            contentAlignment = Alignment.Center
        ) {
            // The arrow and its content description both follow scrollToTop: up when it is true,
            // down when it is false. The 20dp icon centred on the 40dp circle leaves 10dp of
            // gradient on each side.
            Icon(
                imageVector = if (scrollToTop) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = if (scrollToTop) "Scroll to top" else "Scroll to bottom",
                modifier = Modifier.size(20.dp),
                tint = Color.White
            )
        }
    }
}

/**
 * Header text, summary card and, when a hint is set, a single hint row below it.
 */
fun scanSummaryContent(
    hintState: MutableState<StatusHint?>,
    summary: SummaryModel,
    isActive: Boolean,
    entries: r_2,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
        modifier = Modifier.padding(start = 20.dp, top = 20.dp, end = 20.dp, bottom = 0.dp)
    ) {
        // The header text comes from a string resource, so it follows the device locale, and is
        // drawn in the theme's secondary text colour.
        Text(
            text = stringResource(R.string.scanning_for_resources),
            style = MaterialTheme.typography.titleSmall,
            color = appColors().secondaryText
        )
        // IntrinsicSize.Min sizes the card to the smallest height its content reports. The 8dp top
        // and bottom padding separates it from the header above and the hint below, with no
        // horizontal inset beyond the column's 20dp.
        SectionCard(
            modifier = Modifier
                .padding(start = 0.dp, top = 8.dp, end = 0.dp, bottom = 8.dp)
                .height(IntrinsicSize.Min)
        ) {
            // Summary, entries and isActive pass through unchanged; they are fixed when
            // scanSummaryContent builds the lambda.
            SummaryCardContent(summary, entries, isActive)
        }
        // Reading hintState.value during composition subscribes this content to the state, so
        // assigning a new hint or null recomposes it. A null hint and a hint whose messageRes is
        // null both leave the hint row out.
        val messageRes = hintState.value?.messageRes
        // The local val lets the compiler smart-cast messageRes to non-null before it reaches
        // stringResource.
        if (messageRes != null) {
            Row {
                // The resource id is resolved to text on each composition, and since the state
                // holds one hint, at most one hint row shows.
                HintText(stringResource(messageRes))
            }
        }
    }
}
