/*
 * Draws the dream editor's header and analysis-type tiles in Compose. The two public functions
 * take the composer and changed flags as plain arguments. Each wraps a private @Composable in a
 * lambda and invokes it with that composer. Both private composables read their text and card
 * colours from LocalAppColors, so they must run under a theme that provides it. The tile turns its
 * packed Long accent into a Color, and the header falls back to the empty Modifier when none is
 * given.
 */
package app.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.LocalAppColors

/**
 * The dream editor's header and analysis tiles (app/dispatch3/AnalysisScreen.kt) in the lowered call
 * form it uses (composer and changed flags last); each hands on to a @Composable below, laid out as
 * the route's editor (app/analysis/ui/AppComposeHelpers.kt) lays them out.
 */
object AnalysisComponents {
    /** The editor's title and [subtitle] under it. */
    @Suppress("UNUSED_PARAMETER")
    fun SectionHeader(title: String, subtitle: String, modifier: Modifier?, topPadding: Float, composer: Composer, changed: Int, defaults: Int) {
        // A null modifier becomes the empty Modifier. The header gets only the title, subtitle and
        // modifier; topPadding plays no part in the layout.
        val content: @Composable () -> Unit = { Header(title, subtitle, modifier ?: Modifier) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** One analysis type's tile: icon, [label], a star when [showBadge], the description; [accent] is a packed Color. */
    @Suppress("UNUSED_PARAMETER")
    fun AnalysisTypeCard(
        label: String, description: String, icon: ImageVector, accent: Long, showBadge: Boolean, isSelected: Boolean,
        onClick: () -> Unit, modifier: Modifier, enabled: Boolean, composer: Composer, changed: Int,
    ) {
        // The Long is reinterpreted bit for bit as a packed Color value, so callers must pass a
        // Color's value and not a 0xAARRGGBB int.
        val content: @Composable () -> Unit = {
            TypeCard(label, description, icon, Color(accent.toULong()), showBadge, isSelected, onClick, modifier, enabled)
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /**
     * A 24 sp bold title over a 14 sp subtitle, in the theme's primary and secondary text colours.
     */
    @Composable
    private fun Header(title: String, subtitle: String, modifier: Modifier) {
        val colors = LocalAppColors.current
        Column(modifier) {
            Text(title, color = colors.textPrimary, fontSize = 24.sp, fontWeight = FontWeight.Bold)
            Text(subtitle, color = colors.textSecondary, fontSize = 14.sp)
        }
    }

    /**
     * Clip comes first so both the background and the click ripple take the 14 dp rounded shape.
     * Padding comes last, so the whole tile, padding included, responds to clicks. With enabled
     * false, clicks do nothing but the tile looks the same.
     */
    @Composable
    private fun TypeCard(
        label: String, description: String, icon: ImageVector, accent: Color, showBadge: Boolean,
        isSelected: Boolean, onClick: () -> Unit, modifier: Modifier, enabled: Boolean,
    ) {
        val colors = LocalAppColors.current
        Column(
            modifier.clip(RoundedCornerShape(14.dp))
                .background(if (isSelected) accent.copy(alpha = 0.25f) else colors.cardBackground)
                .clickable(enabled = enabled, onClick = onClick).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The icon is 20 dp and tinted with the accent, followed by the bold label and, only
            // when showBadge is true, an accent-coloured star.
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Icon(icon, null, Modifier.size(20.dp), tint = accent)
                Text(label, color = colors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                if (showBadge) Text("★", color = accent, fontSize = 12.sp)
            }
            // The description is capped at two lines.
            Text(description, color = colors.textSecondary, fontSize = 11.sp, maxLines = 2)
        }
    }
}
