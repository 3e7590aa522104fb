/*
 * Holds one centred placeholder composable in the MapUtils object. It has no state and draws the
 * icon, title and subtitle as three stacked texts.
 */
package app.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** Shared list helpers under the name the stats insights (VisionSectionContent) call. */
object MapUtils {

    /** A centred placeholder: [icon], [title] and [subtitle] where a list has nothing to show. */
    @Composable
    fun EmptyState(icon: String, title: String, subtitle: String) {
        Column(
            Modifier.fillMaxWidth().padding(32.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The icon is text, so an emoji or symbol fits, and 40sp makes it the largest line.
            Text(icon, fontSize = 40.sp)
            // These two colours repeat StatsText and StatsMuted from the stats screen by value, so
            // changing one side does not change the other.
            Text(title, color = Color(0xFFE8E4F0), fontWeight = FontWeight.SemiBold, fontSize = 16.sp, textAlign = TextAlign.Center)
            Text(subtitle, color = Color(0xFFC4BBD3), fontSize = 13.sp, textAlign = TextAlign.Center)
        }
    }
}
