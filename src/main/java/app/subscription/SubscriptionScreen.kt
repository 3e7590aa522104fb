/*
 * Builds the scrolling expired-trial screen as one centred column: a header, a card listing four
 * Premium features, then the action buttons. One busy value, derived from the two loading flags,
 * disables every action but the last and shows a spinner above them; each button only calls the
 * lambda it was handed.
 */
package app.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.AppContext
import com.galveren.app.R
import ui.theme.AppColors
import ui.theme.ColorPalette

/**
 * The beta-trial-expired screen (route "beta_trial_expired", through NavigationContent): what
 * Premium brings, "Premium" ([onPremium]: the feedback offer while available, else the paywall),
 * the beta testers' extension for their feedback ([onExtend]) with the rating ([appContext]),
 * a fresh status ([onRefresh]) and "later" ([onLater], to the dream editor). While a purchase
 * loads or an extension runs the buttons wait.
 */
@Composable
fun SubscriptionScreen(
    onPremium: () -> Unit,
    onExtend: () -> Unit,
    onLater: () -> Unit,
    appContext: AppContext,
    isLoading: Boolean,
    isProcessing: Boolean,
    onRefresh: () -> Unit,
) {
    // For example isLoading false and isProcessing true still give busy true: the spinner shows
    // and Premium, rate, extend and refresh stop taking taps.
    val busy = isLoading || isProcessing
    // verticalScroll comes before padding, so the padding scrolls with the content; the scroll
    // position is remembered across recompositions.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.deepNavy)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("⏳", fontSize = 48.sp)
        // Title and text are centred so wrapped lines stay aligned with the centred column.
        Text(stringResource(R.string.beta_expired_title), color = ColorPalette.white, fontSize = 22.sp,
            fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(stringResource(R.string.beta_expired_text), color = ColorPalette.paleLilac, fontSize = 14.sp,
            textAlign = TextAlign.Center)
        // The card fills the width while the column centres its other children.
        Card(colors = CardDefaults.cardColors(containerColor = AppColors.cardBackground), shape = RoundedCornerShape(16.dp),
            modifier = Modifier.fillMaxWidth()) {
            Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                Text(stringResource(R.string.premium_description), color = ColorPalette.white, fontWeight = FontWeight.Bold)
                // The feature lines follow this list's order, each text prefixed with a check
                // mark.
                for (feature in listOf(R.string.premium_feature_unlimited, R.string.premium_feature_analysis,
                    R.string.premium_feature_visions, R.string.premium_feature_charts)) {
                    Text("✓ " + stringResource(feature), color = ColorPalette.paleLilac, fontSize = 14.sp)
                }
            }
        }
        // While busy the spinner is inserted above the Premium button, pushing the buttons down by
        // its height.
        if (busy) CircularProgressIndicator(color = ColorPalette.glowCyan)
        Button(onClick = onPremium, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
            Text(stringResource(R.string.beta_expired_premium))
        }
        Text(stringResource(R.string.beta_expired_extend_hint), color = ColorPalette.paleLilac, fontSize = 13.sp,
            textAlign = TextAlign.Center)
        // appContext itself is the click handler, so AppContext must be callable with no
        // arguments; a tap invokes it.
        OutlinedButton(onClick = appContext, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
            Text("⭐ " + stringResource(R.string.beta_expired_rate))
        }
        OutlinedButton(onClick = onExtend, enabled = !busy, modifier = Modifier.fillMaxWidth()) {
            Text("🎁 " + stringResource(R.string.beta_expired_extend))
        }
        TextButton(onClick = onRefresh, enabled = !busy) {
            Text(stringResource(R.string.beta_expired_refresh), color = ColorPalette.glowCyan)
        }
        // Later never depends on busy, so the screen can be left even while a purchase or
        // extension runs.
        TextButton(onClick = onLater) {
            Text(stringResource(R.string.home_later), color = ColorPalette.paleLilac)
        }
    }
}
