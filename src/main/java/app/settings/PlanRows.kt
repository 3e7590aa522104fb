package app.settings

import androidx.compose.ui.graphics.Color

/** One row of the purchase history card: title, status (text and colour), price, its label, dates. */
data class PurchaseRow(
    val titleRes: Int,
    val statusRes: Int,
    val statusColor: Color,
    val priceText: String,
    val priceRes: Int,
    val periodEnd: String?,
    val createdAt: String?
)

/** What a purchase history entry of one type shows, before its own creation date is added. */
data class PlanSpec(
    val titleRes: Int,
    val statusRes: Int,
    val color: Color,
    val priceText: String,
    val priceRes: Int,
    val periodEnd: String?
)

/** The plan shown in the expanded plan card: name, billing label, end and next payment dates, title. */
data class ScheduleClickAction(
    val planName: String,
    val billingRes: Int,
    val endDate: String?,
    val nextPaymentDate: String?,
    val titleRes: Int
)
