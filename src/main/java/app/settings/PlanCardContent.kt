package app.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppColors
import ui.theme.GlowCyan
import com.galveren.app.R

// Expanded plan details shown inside an AnimatedVisibility block.
internal class PlanCardContent(
    val colors: AppColors,
    val plan: ScheduleClickAction,
    val memberCount: Int,
    val onManage: () -> Unit
) : @Composable (AnimatedVisibilityScope) -> Unit {
    /**
     * The AnimatedVisibilityScope parameter is not used; this class only lets the content be
     * passed where such a lambda is expected.
     */
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 14.dp, top = 0.dp, end = 14.dp, bottom = 14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Full-width 1dp divider separates this content from the card header; top padding is
            // zero so it sits flush against it.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(1.dp)
                    .background(colors.divider, RectangleShape)
            )
            Spacer(modifier = Modifier.height(4.dp))
            val planLabel = stringResource(R.string.settings_plan_label)
            // A planName equal to the literal "Kostenlos" is swapped for the localized free-plan
            // string; any other name, including one that differs only in case or spacing, is shown
            // as given.
            val planValue = if (plan.planName == "Kostenlos") stringResource(R.string.settings_free) else plan.planName
            SubscriptionComponents.summaryLine(planLabel, planValue)
            SubscriptionComponents.summaryLine(
                stringResource(R.string.settings_billing_label),
                stringResource(plan.billingRes)
            )
            // Ends and next-payment rows are omitted when their dates are null, so the card
            // shrinks rather than showing an empty value.
            plan.endDate?.let { SubscriptionComponents.summaryLine(stringResource(R.string.settings_ends_label), it) }
            plan.nextPaymentDate?.let { SubscriptionComponents.summaryLine(stringResource(R.string.settings_next_payment_label), it) }
            // The members row appears only when titleRes is exactly settings_subscribe_subtitle;
            // every other title skips it, so memberCount is otherwise unused.
            if (plan.titleRes == R.string.settings_subscribe_subtitle) {
                SubscriptionComponents.summaryLine(
                    stringResource(R.string.settings_members_label),
                    stringResource(R.string.settings_members_value, memberCount)
                )
            }
            Spacer(modifier = Modifier.height(4.dp))
            // Only the text itself is clickable, not the whole row.
            Text(
                text = stringResource(R.string.settings_plan_manage),
                modifier = Modifier.clickable(onClick = { onManage() }),
                color = GlowCyan,
                fontSize = 13.sp,
                fontWeight = FontWeight.Bold,
                textDecoration = TextDecoration.Underline
            )
        }
    }
}
