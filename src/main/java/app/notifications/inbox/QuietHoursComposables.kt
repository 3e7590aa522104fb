/*
 * Supplies the small composable pieces of a notification settings screen: text labels for
 * row-scoped content such as buttons, and section headers, spacers and banners for lazy list
 * items. Everything is stateless and grouped in one object. Text comes from string resources,
 * except the fixed dismiss label. Every section header uses 16sp extra-bold text with 8dp vertical
 * padding. Both banners use the same full-width, rounded, lightly tinted surface, with their inner
 * content supplied by other objects.
 */
package app.notifications.inbox

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.R

object QuietHoursComposables {

    /**
     * Wrapped in an object with an operator invoke, so a caller inside a RowScope, such as a
     * button's content lambda, can write PrimaryActionLabel(this) like a plain function call.
     */
    object PrimaryActionLabel {
        @Composable
        operator fun invoke(scope: RowScope) {
            Text(text = stringResource(R.string.notification_settings_action_primary))
        }
    }

    /**
     * Called the same way as PrimaryActionLabel, but draws smaller 11sp text.
     */
    object DismissLabel {
        @Composable
        operator fun invoke(scope: RowScope) {
            Text(text = "Dismiss", fontSize = 11.sp)
        }
    }

    /**
     * Unlike the other section headers, this one emits no 12dp spacer above its text.
     */
    @Composable
    internal fun RemoteSectionHeader(scope: LazyItemScope) {
        Text(
            text = stringResource(R.string.notification_settings_remote_section),
            modifier = Modifier.padding(vertical = 8.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
        )
    }

    @Composable
    internal fun SectionSpacer(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(16.dp))
    }

    /**
     * Emits a 12dp gap and then the title. The quiet hours and transport headers repeat this
     * pattern, so a style change must be made in all three and in the remote header.
     */
    @Composable
    internal fun FrequencySectionHeader(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.notification_settings_frequency_section),
            modifier = Modifier.padding(vertical = 8.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
        )
    }

    @Composable
    internal fun QuietHoursSectionHeader(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.notification_settings_quiet_hours_section),
            modifier = Modifier.padding(vertical = 8.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
        )
    }

    @Composable
    internal fun TransportSectionHeader(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(12.dp))
        Text(
            text = stringResource(R.string.notification_settings_transport_section),
            modifier = Modifier.padding(vertical = 8.dp),
            fontSize = 16.sp,
            fontWeight = FontWeight.ExtraBold,
        )
    }

    @Composable
    internal fun BottomSpacer(scope: LazyItemScope) {
        Spacer(modifier = Modifier.height(32.dp))
    }

    /**
     * Only the content differs from InfoBanner. Both use the same colour at alpha 0.1f, so the
     * fill shows as a faint tint over whatever lies behind it.
     */
    @Composable
    internal fun NoticeBanner(scope: LazyItemScope) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            shape = RoundedCornerShape(8.dp),
            color = Color(0xFF4CAF50).copy(alpha = 0.1f),
            content = NoticeBannerContent.content,
        )
    }

    @Composable
    internal fun InfoBanner(scope: LazyItemScope) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 8.dp),
            shape = RoundedCornerShape(8.dp),
            color = Color(0xFF4CAF50).copy(alpha = 0.1f),
            content = InfoBannerContent.content,
        )
    }
}
