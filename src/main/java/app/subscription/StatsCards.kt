/*
 * Bridges lowered callers to two private composables: each entry resolves its defaults, wraps the
 * composable call in a lambda and invokes that lambda with the caller's composer and a changed
 * value of 0. The section button is disabled while loading and can lead with an icon glyph; the
 * option row is a clickable rounded strip that shows a check when completed.
 */
package app.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppColors
import ui.theme.ColorPalette

/**
 * The feedback section's buttons and option rows in the lowered call form that FeedbackCardContent
 * and SurveyItemContent use (composer, changed and default masks last); each hands on to a
 * @Composable below.
 */
object StatsCards {
    /** A full-width section button; a highlighted one (both feedback steps done) is drawn in the accent. */
    @JvmStatic
    fun sectionButton(title: String, onClick: () -> Unit, modifier: Modifier?, highlighted: Boolean, loading: Boolean, icon: String?,
                      composer: Composer, changed: Int, defaults: Int) {
        // Bit 0x10 of defaults means loading was not passed, so it falls back to false; for
        // example defaults 0x30 gives false here and a null icon below, whatever the arguments
        // hold.
        val isLoading = if (defaults and 0x10 != 0) false else loading
        val glyph = if (defaults and 0x20 != 0) null else icon
        // A null modifier falls back to the empty Modifier.
        val content: @Composable () -> Unit = { SectionButton(title, onClick, modifier ?: Modifier, highlighted, isLoading, glyph) }
        // Passing 0 instead of changed leaves Compose to compare every argument itself rather than
        // rely on the caller's flags.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A feedback option ([index] 1 rating, 2 survey): glyph and label, a check once [completed]. */
    @JvmStatic
    fun optionRow(index: Int, glyph: String, label: String, completed: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { OptionRow(glyph, label, completed, onClick) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, 0)
    }
}

@Composable
private fun SectionButton(title: String, onClick: () -> Unit, modifier: Modifier, highlighted: Boolean, loading: Boolean, icon: String?) {
    // enabled follows !loading, so a loading button ignores taps and shows its disabled colours;
    // no spinner is drawn.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = !loading,
        shape = RoundedCornerShape(12.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = if (highlighted) ColorPalette.forestGreen else AppColors.cardBackground,
            contentColor = ColorPalette.white
        )
    ) {
        // A null icon leaves the title alone; otherwise the glyph leads with 8 dp after it.
        if (icon != null) Text(icon, fontSize = 16.sp, modifier = Modifier.padding(end = 8.dp))
        Text(title, fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
    }
}

@Composable
private fun OptionRow(glyph: String, label: String, completed: Boolean, onClick: () -> Unit) {
    // clip comes before background so the fill is rounded, and clickable before padding so the
    // whole strip, padding included, takes taps with a clipped ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
            .background(AppColors.cardBackground)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(glyph, fontSize = 18.sp)
        // weight(1f) gives the label all width left over, so the check sits at the end of the row.
        Text(label, modifier = Modifier.weight(1f), fontSize = 14.sp, color = ColorPalette.white)
        if (completed) Text("✓", fontSize = 16.sp, color = ColorPalette.forestGreen, fontWeight = FontWeight.Bold)
    }
}
