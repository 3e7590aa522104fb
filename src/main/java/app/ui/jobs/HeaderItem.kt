/*
 * Holds one month and the formatting inputs for a history list header. When invoked as a
 * composable function it draws the month as a bold 18 sp heading.
 */
package app.ui.jobs

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.GalverenColors
import java.time.YearMonth
import java.time.format.DateTimeFormatter

/** A month header of the history list (kind 1: the month, formatted with [formatter]). */
class HeaderItem(
    private val month: YearMonth,
    private val formatter: DateTimeFormatter,
    private val colors: GalverenColors,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        // Pattern-based month names are lower-case in some locales, so the first character is
        // upper-cased; for example "janvier" becomes "Janvier".
        Text(
            month.format(formatter).replaceFirstChar { it.uppercase() },
            Modifier.padding(top = 12.dp, bottom = 4.dp),
            color = colors.textPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
