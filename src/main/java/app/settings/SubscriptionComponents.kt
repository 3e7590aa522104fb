/*
 * Builds the settings card that lists a user's purchases, one expandable row per purchase.
 * subscriptionSection turns a SubscriptionInfo into PurchaseRow values through invoke, remembers
 * them for that info, and renders each with purchaseHistoryRow, which uses summaryLine for its
 * price line. When the info carries a purchase history, each entry is mapped through planSpec.
 * Otherwise invoke builds rows from the plan, credit and free-trial fields. In both paths the
 * status label and color come from the current subscription state rather than from the entry
 * itself, and ISO date strings go through formatIsoDate.
 */
package app.settings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppFonts.primary as GalverenFontFamily
import ui.theme.GalverenColorSchemes.LocalGalverenColors
import app.subscription.SubscriptionViewModel
import com.galveren.app.core.data.model.SubscriptionInfo
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

object SubscriptionComponents {
    val AccentBlue = Color(0xFF3184FF)
    /**
     * These status colors are passed into PurchaseRow and PlanSpec. purchaseHistoryRow paints the
     * status text with one of them and the badge behind it with the same color at 15% alpha.
     */
    val StatusActiveColor = Color(0xFF4CAF50)
    val StatusInactiveColor = Color(0xFFEF4444)
    val StatusWarningColor = Color(0xFFFF9800)

    @Composable
    fun summaryLine(labelText: String, valueText: String) {
        val colors = LocalGalverenColors.current
        Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Text(text = labelText, color = colors.textSecondary, fontSize = 12.sp)
            Text(text = valueText, color = colors.textPrimary, fontSize = 12.sp, fontWeight = FontWeight.Medium)
        }
    }

    @Composable
    fun subscriptionSection(subscriptionInfo: SubscriptionInfo, isSelected: Boolean = false, viewModel: SubscriptionViewModel? = null, onManage: () -> Unit = {}, onCancel: () -> Unit = {}, onRestore: () -> Unit = {}, onRowClick: () -> Unit) {
        val colors = LocalGalverenColors.current
        // Keyed on subscriptionInfo, so the rows are rebuilt only when an unequal info is passed
        // in. Creating the formatter inside the block keeps it out of every recomposition.
        val historyRows = remember(subscriptionInfo) {
            val formatter = java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")
            invoke(subscriptionInfo, formatter)
        }
        LaunchedEffect(viewModel) {
            viewModel?.let { onCancel() }
        }

        Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(20.dp)).background(colors.surfaceVariant).padding(20.dp)) {
            Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                    Text(text = "📦", fontSize = 20.sp)
                    Column {
                        Text(text = stringResource(2131886780), color = colors.textPrimary, fontSize = 16.sp, fontWeight = FontWeight.Bold, fontFamily = GalverenFontFamily)
                    }
                }
                // An empty row list shows a placeholder text instead of any rows.
                if (historyRows.isEmpty()) {
                    Text(text = stringResource(2131887561), modifier = Modifier.padding(vertical = 8.dp), color = colors.textSecondary, fontSize = 13.sp)
                } else {
                    // Every row receives the same count, the size of freeTrialDreamIds, and the
                    // same onRowClick. Neither value is specific to the row.
                    historyRows.forEach { historyRow -> purchaseHistoryRow(row = historyRow, count = subscriptionInfo.freeTrialDreamIds.size, onClick = onRowClick) }
                }
            }
        }
    }

    @Composable
    fun purchaseHistoryRow(row: PurchaseRow, count: Int, onClick: () -> Unit) {
        val colors = LocalGalverenColors.current
        // The expansion state lives in each row's own composition slot. Because the rows are
        // emitted without keys, it stays tied to list position rather than to a particular
        // purchase.
        var expanded by remember { mutableStateOf(false) }
        // Rotates the chevron between 0 and 180 degrees, so it flips to point up while the row is
        // expanded.
        val chevronRotation by animateFloatAsState(targetValue = if (expanded) 180f else 0f, label = "purchaseChevron")
        Box(modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(14.dp)).background(colors.surface)) {
            Column {
                // The header row only toggles expansion. clickable is applied before padding, so
                // the padded area is part of the tap target.
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(horizontal = 14.dp, vertical = 12.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // weight(1f) lets the title take the leftover width, which pushes the status
                    // badge and the chevron to the end of the row.
                    Text(text = stringResource(row.titleRes), modifier = Modifier.weight(1f), color = colors.textPrimary, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, fontFamily = GalverenFontFamily)
                    Box(modifier = Modifier.clip(RoundedCornerShape(8.dp)).background(row.statusColor.copy(alpha = 0.15f)).padding(horizontal = 8.dp, vertical = 3.dp)) {
                        Text(text = stringResource(row.statusRes), color = row.statusColor, fontSize = 11.sp, fontWeight = FontWeight.Bold)
                    }
                    Icon(imageVector = Icons.Filled.KeyboardArrowDown, contentDescription = null, modifier = Modifier.size(20.dp).rotate(chevronRotation), tint = colors.textSecondary)
                }
                // The detail block has its own click, which calls onClick (the section's
                // onRowClick). It is separate from the header's toggle.
                AnimatedVisibility(visible = expanded) {
                    Column(
                        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 14.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        summaryLine(labelText = stringResource(row.priceRes), valueText = row.priceText)
                        // The created-at and period-end lines appear only when they are non-null.
                        // Free-trial and credit rows always pass null for the period end.
                        row.createdAt?.let { Text(text = it, color = colors.textSecondary, fontSize = 11.sp) }
                        row.periodEnd?.let { Text(text = it, color = colors.textSecondary, fontSize = 11.sp) }
                        Text(text = count.toString(), color = colors.textSecondary, fontSize = 11.sp)
                    }
                }
            }
        }
    }

    /**
     * Works in two modes. With no purchase history it synthesizes up to three rows (free trial,
     * subscription, credits) from the current fields. With a history it maps each entry in order.
     */
    private fun invoke(info: SubscriptionInfo, formatter: java.time.format.DateTimeFormatter): List<PurchaseRow> {
        val rows = mutableListOf<PurchaseRow>()
        if (info.purchaseHistory.isEmpty()) {
            if (info.freeTrialDreamIds.isNotEmpty()) {
                // The trial counts as used up at three or more dream ids. A size of 2 gives the
                // active status and color, while a size of 3 gives the other status with
                // StatusWarningColor.
                val expired = info.freeTrialDreamIds.size >= 3
                rows.add(PurchaseRow(2131887558, if (expired) 2131887565 else 2131887564, if (expired) StatusWarningColor else StatusActiveColor, "Kostenlos", 2131887556, null, null))
            }
            // Only the exact plan strings "monthly" and "yearly" produce a subscription row. Any
            // other plan value adds nothing here.
            if (info.plan == "monthly" || info.plan == "yearly") {
                val active = info.isActive
                val yearly = info.plan == "yearly"
                rows.add(PurchaseRow(if (yearly) 2131886881 else 2131886880, if (active) 2131887564 else 2131887567, if (active) StatusActiveColor else StatusInactiveColor, if (yearly) "59,90 € / Jahr" else "7,99 € / Monat", if (yearly) 2131887557 else 2131887555, info.periodEndsAt?.let { formatIsoDate(it, formatter) }, info.subscriptionCreatedAt?.let { formatIsoDate(it, formatter) }))
            }
            // A credits row appears if credits remain or a creation time is recorded. With 0
            // credits and a creation time, the row shows the non-active status in
            // StatusWarningColor.
            if (info.singleAnalysisCredits > 0 || info.creditsCreatedAt != null) {
                val active = info.singleAnalysisCredits > 0
                rows.add(PurchaseRow(2131886885, if (active) 2131887564 else 2131887565, if (active) StatusActiveColor else StatusWarningColor, "2,99 €", 2131887556, null, info.creditsCreatedAt?.let { formatIsoDate(it, formatter) }))
            }
            // Sorts descending by the formatted createdAt text, compared as strings. Rows with a
            // null createdAt, including every free-trial row, end up last.
            return rows.sortedByDescending { it.createdAt }
        } else {
            info.purchaseHistory.forEach { entry ->
                val spec = planSpec(entry.type, info) ?: return@forEach
                rows.add(PurchaseRow(spec.titleRes, spec.statusRes, spec.color, spec.priceText, spec.priceRes, spec.periodEnd, entry.createdAt?.let { formatIsoDate(it, formatter) }))
            }
        }
        return rows
    }

    /**
     * The status is taken from the current info, not from the entry. For example, every "monthly"
     * entry shows as active while the plan is "monthly" and isActive is true, even if the history
     * holds several of them. Each call builds a fresh formatter with the same pattern that
     * subscriptionSection uses.
     */
    private fun planSpec(type: String, info: SubscriptionInfo): PlanSpec? = when (type) {
        "monthly" -> PlanSpec(2131886880, if (info.isActive && info.plan == "monthly") 2131887564 else 2131887566, if (info.isActive && info.plan == "monthly") StatusActiveColor else StatusInactiveColor, "7,99 € / Monat", 2131887555, info.periodEndsAt?.let { formatIsoDate(it, java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")) })
        "yearly" -> PlanSpec(2131886881, if (info.isActive && info.plan == "yearly") 2131887564 else 2131887566, if (info.isActive && info.plan == "yearly") StatusActiveColor else StatusInactiveColor, "59,90 € / Jahr", 2131887557, info.periodEndsAt?.let { formatIsoDate(it, java.time.format.DateTimeFormatter.ofPattern("dd.MM.yyyy")) })
        "single_analysis" -> PlanSpec(2131886885, if (info.singleAnalysisCredits > 0) 2131887564 else 2131887565, if (info.singleAnalysisCredits > 0) StatusActiveColor else StatusWarningColor, "2,99 €", 2131887556, null)
        "free_trial" -> PlanSpec(2131887558, if (info.freeTrialDreamIds.size >= 3) 2131887565 else 2131887564, if (info.freeTrialDreamIds.size >= 3) StatusWarningColor else StatusActiveColor, "Kostenlos", 2131887556, null)
        else -> null
    }

    // Falls back to the leading date part when the value is not an ISO instant
    fun formatIsoDate(value: String, formatter: java.time.format.DateTimeFormatter): String = try { Instant.parse(value).atZone(ZoneId.systemDefault()).format(formatter) } catch (_: Exception) { value.take(10) }
}
