/*
 * Builds the subscription paywall with Jetpack Compose. PaywallScreen collects PaywallViewModel's
 * UI state and lays out a one-time analysis offer, a yearly and a monthly plan card, a feature
 * checklist and an optional error line. Each card's price is looked up by product id in the
 * state's ProductInfo list, with fallback text when the product is missing. Taps go to a
 * PurchaseClickAction built from the hosting activity, the view model, the product and the
 * context. While state.isRestoring is set, only a blocking confirmation dialog is shown.
 */
@file:JvmName("PaywallKt")
package app.subscription

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.galveren.app.core.billing.ProductInfo
import ui.theme.AppColors
import ui.theme.AppFonts
import ui.theme.ColorPalette
import com.galveren.app.R

private val productIds = setOf("dreamzzz_single_analysis", "dreamzzz_premium_monthly", "dreamzzz_premium_yearly")

/**
 * Draws one subscription plan. The featured flag switches several things together: border tint,
 * leading emoji, the title resource (yearly when true, monthly when false), price color, and
 * button background and text color. A caller passing featured = false for a yearly product would
 * therefore show the monthly title.
 */
@Composable
fun PlanCard(
    badge: String?,
    badgeColor: Color,
    price: String,
    originalPrice: String?,
    savings: String?,
    isLoading: Boolean,
    featured: Boolean,
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.cardBackground)
            .border(
                1.dp,
                if (featured) ColorPalette.forestGreen.copy(alpha = 0.5f)
                else AppColors.cardBorder,
                RoundedCornerShape(16.dp)
            )
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // A null badge removes the chip entirely rather than leaving an empty box, so only the
        // yearly card in PaywallScreen shows one.
        if (badge != null) {
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(6.dp))
                    .background(badgeColor.copy(alpha = 0.18f))
                    .padding(horizontal = 10.dp, vertical = 3.dp)
            ) {
                // The chip's background is the same badgeColor at 18% alpha, so one color argument
                // styles both the tint and the text.
                Text(badge, fontSize = 10.sp, color = badgeColor, fontWeight = FontWeight.Bold, letterSpacing = 0.5.sp)
            }
        }
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(if (featured) "⭐" else "✨", fontSize = 22.sp)
            Column {
                Text(
                    if (featured) stringResource(R.string.paywall_premium_yearly)
                    else stringResource(R.string.paywall_premium_monthly),
                    fontSize = 17.sp, color = ColorPalette.white, fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFonts.display
                )
                Text(
                    stringResource(R.string.paywall_feature_all_interpretations),
                    fontSize = 13.sp, color = ColorPalette.paleLilac
                )
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    price, fontSize = 20.sp,
                    color = if (featured) ColorPalette.forestGreen else ColorPalette.white,
                    fontWeight = FontWeight.Bold, fontFamily = AppFonts.display
                )
                // The optional lines below the price are independent. The yearly card passes both,
                // while the monthly card passes null for both and shows the price alone.
                if (originalPrice != null) {
                    Text(originalPrice, fontSize = 12.sp, color = ColorPalette.paleLilac)
                }
                if (savings != null) {
                    Text(savings, fontSize = 12.sp, color = ColorPalette.mintTint, fontWeight = FontWeight.Medium)
                }
            }
            // Clickability is turned off while isLoading is true, so a second tap cannot start
            // another purchase while one is pending. The clip comes before clickable so the touch
            // ripple follows the rounded corners.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(
                        if (featured) ColorPalette.forestGreen
                        else AppColors.accent
                    )
                    .clickable(enabled = !isLoading, onClick = onClick)
                    .padding(horizontal = 16.dp, vertical = 10.dp)
            ) {
                // While loading, the label becomes an ellipsis instead of the choose text. The
                // card keeps its size and colors, so only this text signals the pending state.
                Text(
                    if (isLoading) "…" else stringResource(R.string.paywall_choose),
                    fontSize = 14.sp,
                    color = if (featured) Color(0xFF0D0E2A) else ColorPalette.white,
                    fontWeight = FontWeight.SemiBold
                )
            }
        }
    }
}

/**
 * Static checklist with no parameters. The nine rows come from string resources in a fixed order,
 * so reordering or adding a feature means editing this list.
 */
@Composable
fun FeatureList() {
    // stringResource is composable, so the list is rebuilt on every recomposition of FeatureList
    // and follows a locale change without extra state.
    val features = listOf(
        stringResource(R.string.paywall_feature_full_analysis),
        stringResource(R.string.paywall_feature_no_unlock),
        stringResource(R.string.paywall_feature_pdf),
        stringResource(R.string.paywall_feature_knowledge_base),
        stringResource(R.string.paywall_feature_companion),
        stringResource(R.string.paywall_feature_unlimited),
        stringResource(R.string.paywall_feature_cancel_anytime),
        stringResource(R.string.paywall_feature_no_ads),
        stringResource(R.string.paywall_feature_priority)
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.cardBackground)
            .padding(horizontal = 20.dp, vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Text(
            text = stringResource(R.string.paywall_included),
            fontSize = 13.sp,
            color = ColorPalette.paleLilac,
            fontWeight = FontWeight.SemiBold
        )
        // Every row gets the same check mark in the accent color, with a 12dp gap before the text.
        features.forEach { feature ->
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    text = "✓",
                    fontSize = 15.sp,
                    color = AppColors.accent,
                    fontWeight = FontWeight.Bold
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = feature,
                    fontSize = 14.sp,
                    color = ColorPalette.white
                )
            }
        }
    }
}

/**
 * Card for the one-time analysis purchase. Unlike PlanCard it takes its price as ready-made text,
 * and it has no featured variant or badge.
 */
@Composable
fun AnalysisOfferCard(
    isLoading: Boolean,
    priceText: String,
    onClick: () -> Unit
) {
    // This one local color drives the border (at 40% alpha), the price text and the button
    // background, so changing it restyles the whole card.
    val gold = Color(0xFF4488FF)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(AppColors.cardBackground)
            .border(1.dp, gold.copy(alpha = 0.4f), RoundedCornerShape(16.dp))
            .padding(20.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text("🔮", fontSize = 24.sp)
            Column {
                Text(
                    text = stringResource(R.string.paywall_one_time_analysis),
                    fontSize = 17.sp, color = ColorPalette.white, fontWeight = FontWeight.SemiBold,
                    fontFamily = AppFonts.display
                )
                Text(
                    text = stringResource(R.string.paywall_analysis_subtitle),
                    fontSize = 13.sp, color = ColorPalette.paleLilac
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = priceText,
                fontSize = 22.sp, color = gold, fontWeight = FontWeight.Bold,
                fontFamily = AppFonts.display
            )
            // Like PlanCard, the button is disabled and shows an ellipsis while isLoading is true,
            // and the clip comes before clickable.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(12.dp))
                    .background(gold)
                    .clickable(enabled = !isLoading, onClick = onClick)
                    .padding(horizontal = 20.dp, vertical = 10.dp)
            ) {
                Text(
                    text = if (isLoading) "…" else stringResource(R.string.paywall_unlock),
                    fontSize = 14.sp, color = ColorPalette.white, fontWeight = FontWeight.SemiBold
                )
            }
        }
        Text(
            text = stringResource(R.string.paywall_analysis_footer),
            fontSize = 11.sp, color = ColorPalette.paleLilac.copy(alpha = 0.7f)
        )
    }
}

/**
 * Confirmation dialog shown after a restore. onDismissRequest does nothing, and back press and
 * outside taps are disabled, so the OK button calling onConfirm is the only way out.
 */
@Composable
fun AccessGrantedDialog(onConfirm: () -> Unit) {
    AlertDialog(
        onDismissRequest = { },
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text(stringResource(R.string.common_ok))
            }
        },
        icon = { Icon(Icons.Default.CheckCircle, contentDescription = null) },
        title = { Text(stringResource(R.string.paywall_restored_title)) },
        text = { Text(stringResource(R.string.paywall_restored_message)) },
        containerColor = ColorPalette.deepNavy,
        titleContentColor = ColorPalette.white,
        textContentColor = ColorPalette.paleLilac,
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false)
    )
}

@Composable
fun PaywallScreen(
    onDismiss: () -> Unit,
    onSubscribed: () -> Unit,
    viewModel: PaywallViewModel
) {
    // collectAsState recomposes the screen on each new UI state emission. Every branch below reads
    // from this one snapshot.
    val state by viewModel.uiStateFlow.collectAsState()
    val context = LocalContext.current
    // Walk up the context wrappers to the hosting activity
    val activity: Activity? = run {
        // Compose may hand out a context that wraps the activity, such as a theme wrapper. The
        // loop unwraps baseContext until it finds an Activity. For example, a ContextThemeWrapper
        // around an Activity resolves after one step.
        var ctx: Context = context
        while (ctx is ContextWrapper) {
            // The check sits inside the loop because Activity is itself a ContextWrapper.
            if (ctx is Activity) return@run ctx
            ctx = ctx.baseContext
        }
        // Reached when the chain ends at a context that is neither a wrapper nor an activity. The
        // null activity is still passed to each PurchaseClickAction.
        null
    }

    // Keyed on the constant Unit, the effect starts once when the screen enters composition and is
    // cancelled when it leaves. Recomposition does not restart it. The PaywallShownLogger instance
    // is cast to run as the effect's suspend block.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, PaywallShownLogger(2, null) as suspend kotlinx.coroutines.CoroutineScope.() -> Unit)

    // Restoring takes over the whole screen. The early return skips the paywall layout, so no
    // purchase button can be tapped while the dialog is up.
    if (state.isRestoring) {
        // Order matters here: the view model is told the restore was acknowledged before the
        // caller's onSubscribed runs.
        AccessGrantedDialog(onConfirm = {
            viewModel.acknowledgeRestore()
            onSubscribed()
        })
        return
    }

    // Local helper over the current state snapshot. It returns the first product whose id matches,
    // or null when the list is empty or lacks the id, and each caller then falls back to default
    // price text.
    fun findProduct(id: String): ProductInfo? =
        state.products.firstOrNull { it.productId == id }

    // The gradient Box fills the screen behind a scrolling column, so the background stays fixed
    // while the content scrolls.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(ColorPalette.darkSlate, ColorPalette.deepNavy)))
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp, vertical = 20.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // Closing only calls the caller's onDismiss. No view model state is changed here.
                IconButton(onClick = onDismiss) {
                    Icon(Icons.Default.Close, contentDescription = stringResource(R.string.common_close), tint = ColorPalette.white)
                }
            }

            Text("👑", fontSize = 40.sp)
            Spacer(modifier = Modifier.height(12.dp))
            Text(
                stringResource(R.string.paywall_title), fontSize = 26.sp, color = ColorPalette.white,
                fontWeight = FontWeight.Bold, fontFamily = AppFonts.display, textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                stringResource(R.string.paywall_subtitle), fontSize = 13.sp, color = ColorPalette.paleLilac,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(28.dp))

            // Single analysis offer
            val singleProduct = findProduct("galveren_single_analysis")
            // A missing single-analysis product falls back to a fixed literal price, while the two
            // plan cards below fall back to string resources.
            val singlePrice = singleProduct?.formattedPrice ?: "2,99 €"
            // The three purchase actions differ in their first argument (0 single, 1 yearly, 2
            // monthly) and in the product they carry, which may be null if the lookup failed.
            AnalysisOfferCard(
                isLoading = state.isLoading,
                priceText = singlePrice,
                onClick = PurchaseClickAction(0, activity, viewModel, singleProduct, context)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Yearly plan
            val yearlyProduct = findProduct("galveren_premium_yearly")
            // The featured card, with badge, first-year line and savings line. All three are fixed
            // resources, not values computed from the products.
            PlanCard(
                badge = stringResource(R.string.paywall_best_value),
                badgeColor = ColorPalette.forestGreen,
                price = yearlyProduct?.formattedPrice ?: stringResource(R.string.paywall_fallback_yearly),
                originalPrice = stringResource(R.string.paywall_first_year),
                savings = stringResource(R.string.paywall_savings),
                isLoading = state.isLoading,
                featured = true,
                onClick = PurchaseClickAction(1, activity, viewModel, yearlyProduct, context)
            )

            Spacer(modifier = Modifier.height(12.dp))

            // Monthly plan
            val monthlyProduct = findProduct("galveren_premium_monthly")
            // The plain plan. A null badge, original price and savings leave it with just the
            // title and price. badgeColor is required but unused once badge is null.
            PlanCard(
                badge = null,
                badgeColor = Color.White,
                price = monthlyProduct?.formattedPrice ?: stringResource(R.string.paywall_fallback_monthly),
                originalPrice = null,
                savings = null,
                isLoading = state.isLoading,
                featured = false,
                onClick = PurchaseClickAction(2, activity, viewModel, monthlyProduct, context)
            )

            Spacer(modifier = Modifier.height(20.dp))
            // Placed after the offers, so the cards appear first on screen and the checklist only
            // after scrolling.
            FeatureList()

            Spacer(modifier = Modifier.height(16.dp))
            Text(
                stringResource(R.string.paywall_cancel_anytime), fontSize = 11.sp,
                color = ColorPalette.paleLilac.copy(alpha = 0.7f), textAlign = TextAlign.Center
            )
            // The error line shows only when state.error is non-null. Clearing the error in state
            // removes the line and its spacer.
            if (state.error != null) {
                Spacer(modifier = Modifier.height(12.dp))
                // The elvis fallback gives Text a non-null String even though the null check above
                // does not smart-cast the state property.
                Text(
                    state.error ?: "", color = Color(0xFFEF4444), fontSize = 13.sp,
                    textAlign = TextAlign.Center
                )
            }
            // Bottom spacing keeps the last line clear of the screen edge when fully scrolled.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
