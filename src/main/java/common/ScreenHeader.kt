package common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppColors
import ui.theme.AppFonts

/** A screen's title in the heading font with a muted subtitle beneath (the album's header). */
@Composable
fun ScreenHeader(title: String, subtitle: String) {
    Column(Modifier.padding(bottom = 12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(title, color = AppColors.textPrimary, fontSize = 26.sp, fontWeight = FontWeight.Bold, fontFamily = AppFonts.heading)
        Text(subtitle, color = AppColors.textSecondary, fontSize = 14.sp)
    }
}
