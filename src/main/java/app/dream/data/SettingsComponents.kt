/*
 * Builds the reusable Compose pieces of a settings screen: a tappable card with a tinted icon
 * circle, a name and a subtitle; a fixed-height gradient tile with an icon badge and a title; and
 * a centered section heading. The card and the tile pass taps to a caller-supplied onClick and
 * keep no state of their own beyond the card's remembered interaction source. On the card, the
 * compact flag shrinks every size and spacing and limits the subtitle to one line. Text sizes,
 * line heights and some colors come from the ui.theme values rather than from parameters.
 */
package app.dream.data

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import ui.theme.AppFontFamily
import ui.theme.FontSizeLarge
import ui.theme.FontSizeMedium
import ui.theme.FontSizeSmall
import ui.theme.LineHeightLarge
import ui.theme.LineHeightMedium
import ui.theme.LineHeightSmall
import ui.theme.LocalGalverenColors
import ui.theme.OnGradientContent
import ui.theme.SectionSubtitleColor

/**
 * Both gradient stops are the same color, so this brush paints one flat fill rather than a visible
 * gradient.
 */
internal val GradientBrush = Brush.linearGradient(
    listOf(
        Color(0x47160A19),
        Color(0x47160A19)
    )
)

/**
 * Draws a rounded card holding an icon circle, a name and a subtitle, stacked and centered;
 * containerColor tints the icon, the name, the ripple and the faint circle behind the icon. When
 * emphasized is true, the card gets a 2.dp outer border in containerColor and the icon circle gets
 * a 1.5.dp ring at half alpha.
 */
@Composable
internal fun SettingsItem(
    name: String,
    subtitle: String,
    icon: ImageVector,
    containerColor: Color,
    selected: Boolean,
    emphasized: Boolean,
    onClick: () -> Unit,
    modifier: Modifier,
    compact: Boolean
) {
    val colors = LocalGalverenColors.current
    // Each compact choice picks the smaller value: for example, a compact card uses a 48.dp icon
    // box with a 24.dp icon, and a regular one uses 68.dp with 36.dp.
    val iconBoxSize    = if (compact) 48.dp else 68.dp
    val iconSize       = if (compact) 24.dp else 36.dp
    val cornerRadius   = 20.dp
    val contentPadding = if (compact) 10.dp else 16.dp
    val gap            = if (compact) 6.dp else 10.dp

    Box(modifier = modifier) {
        // The clip comes before the background and clickable so that both the fill and the ripple
        // stay inside the rounded corners. The padding comes last, so it insets only the content
        // and the whole card stays tappable. The remembered interaction source is kept across
        // recompositions.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(cornerRadius))
                .background(colors.cardBrush)
                .then(
                    if (emphasized)
                        Modifier.border(2.dp, containerColor, RoundedCornerShape(cornerRadius))
                    else Modifier
                )
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = ripple(color = containerColor),
                    onClick = onClick
                )
                .padding(contentPadding)
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(gap),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The circle's fill is containerColor at 0.15 alpha, so the icon, tinted with the
                // full color, stands out against it.
                Box(
                    modifier = Modifier
                        .size(iconBoxSize)
                        .clip(CircleShape)
                        .background(containerColor.copy(alpha = 0.15f))
                        .then(
                            if (emphasized) Modifier.border(1.5.dp, containerColor.copy(alpha = 0.5f), CircleShape)
                            else Modifier
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = icon,
                        contentDescription = null,
                        modifier = Modifier.size(iconSize),
                        tint = containerColor
                    )
                }

                Text(
                    text = name,
                    color = containerColor,
                    fontSize = FontSizeMedium,
                    fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFontFamily,
                    textAlign = TextAlign.Center,
                    lineHeight = LineHeightMedium
                )
                // In compact mode the subtitle is exactly one line. Otherwise it reserves at least
                // two lines of height even when the text is short, and it has no upper limit.
                Text(
                    text = subtitle,
                    color = colors.textCaption,
                    fontSize = FontSizeSmall,
                    textAlign = TextAlign.Center,
                    lineHeight = LineHeightSmall,
                    maxLines = if (compact) 1 else Int.MAX_VALUE,
                    minLines = if (compact) 1 else 2
                )
            }
        }
    }
}

/**
 * Draws a 180.dp-tall, full-width tile filled with a linear gradient over the given colors, with
 * an icon badge at the top and the title at the bottom.
 */
@Composable
internal fun SettingsList(
    icon: ImageVector,
    title: String,
    colors: List<Color>,
    onClick: () -> Unit,
    modifier: Modifier
) {
    // The brush is rebuilt from the colors list on every composition, so changing the list
    // immediately changes the fill.
    val brush = Brush.linearGradient(colors = colors)

    // As on the card, clipping comes before background and clickable so the gradient and the touch
    // feedback follow the 24.dp corners, and the 20.dp padding insets only the content.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(180.dp)
            .clip(RoundedCornerShape(24.dp))
            .background(brush)
            .clickable(onClick = onClick)
            .padding(20.dp)
    ) {
        // SpaceBetween pushes the icon badge to the top edge and the text column to the bottom
        // edge of the padded tile.
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The badge is white at 0.2 alpha, so it lightens whatever part of the gradient lies
            // beneath it.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Color.White.copy(alpha = 0.2f)),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = icon,
                    contentDescription = null,
                    modifier = Modifier.size(28.dp),
                    tint = OnGradientContent
                )
            }

            Column {
                // Explicit fontSize and lineHeight arguments override the ones in the typography
                // style, so the style contributes only its remaining attributes.
                Text(
                    text = title,
                    color = OnGradientContent,
                    fontSize = FontSizeLarge,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = LineHeightLarge,
                    style = MaterialTheme.typography.titleLarge
                )
                Text(
                    text = "",
                    color = OnGradientContent.copy(alpha = 0.9f),
                    fontSize = FontSizeMedium,
                    lineHeight = LineHeightMedium,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        }
    }
}

/**
 * Draws a centered title with the subtitle 4.dp below it, then bottomPadding (7.dp by default) of
 * space under the pair.
 */
@Composable
internal fun SectionHeader(
    title: String,
    subtitle: String,
    modifier: Modifier = Modifier,
    bottomPadding: Dp = 7.dp
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(bottom = bottomPadding),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        // The title color is a fixed literal, not a theme value, so it does not change with the
        // theme.
        Text(
            text = title,
            color = Color(0xFF3184FF),
            fontSize = FontSizeLarge,
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            lineHeight = LineHeightLarge,
            style = MaterialTheme.typography.headlineLarge
        )
        Text(
            text = subtitle,
            color = SectionSubtitleColor,
            fontSize = FontSizeMedium,
            textAlign = TextAlign.Center,
            lineHeight = LineHeightMedium,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
