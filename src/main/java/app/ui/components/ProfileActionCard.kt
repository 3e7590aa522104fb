/*
 * Draws a rounded action tile: a white icon above a white semibold title, on a linear gradient
 * built from the given colours, with the whole tile reacting to clicks. Modifier.shaped is a thin
 * alias for clip.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * One tile of the profile's action grid: an icon over its title on a diagonal gradient of the
 * given colours; the whole tile is the click target.
 */
@Composable
fun ProfileActionCard(
    icon: ImageVector,
    title: String,
    gradient: List<Color>,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Order matters here. Clip comes first so the gradient and the click ripple stay inside the 20
    // dp corners. Clickable comes before padding so the 16 dp inset is still part of the touch
    // target, and the padding only moves the content inward.
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(20.dp))
            .background(Brush.linearGradient(gradient))
            .clickable(onClick = onClick)
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A null contentDescription leaves the icon out of accessibility output, so the title text
        // alone names the tile.
        Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(28.dp), tint = Color.White)
        Text(text = title, color = Color.White, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}

/** Clips the element to the shape, so that what the modifiers before drew keeps the shape's corners. */
fun Modifier.shaped(shape: androidx.compose.ui.graphics.Shape): Modifier = clip(shape)
