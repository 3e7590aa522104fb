/*
 * A click handler that starts a purchase of one of three product IDs, chosen by purchaseKind, and
 * passes along the selected offer's token. Without an activity it shows a toast instead.
 */
package app.subscription

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.galveren.app.core.billing.ProductInfo
import com.galveren.app.R

/**
 * It implements () -> Unit, so an instance can be passed anywhere a no-argument callback is
 * expected.
 */
class PurchaseClickAction(
    private val purchaseKind: Int,
    private val activity: Activity?,
    private val subscriptionViewModel: SubscriptionViewModel,
    private val selectedOffer: ProductInfo?,
    private val appContext: Context,
) : () -> Unit {
    override fun invoke() {
        // 0 buys the single analysis and 1 buys the yearly plan. Any other value, including
        // negative ones, buys the monthly plan.
        when (purchaseKind) {
            0 -> {
                // The activity is copied into a local so the null check smart-casts. When no offer
                // is selected, the offer token passed is null.
                val act = activity
                // With a null activity no purchase starts. Only the sign-in-required message
                // appears, as a long toast.
                if (act != null) subscriptionViewModel.purchase(
                    act,
                    "galveren_single_analysis",
                    selectedOffer?.getOfferToken(),
                ) else Toast.makeText(
                    appContext,
                    appContext.getString(R.string.sign_in_required_purchase),
                    Toast.LENGTH_LONG,
                ).show()
            }

            1 -> {
                val act = activity
                if (act != null) subscriptionViewModel.purchase(
                    act,
                    "galveren_premium_yearly",
                    selectedOffer?.getOfferToken(),
                ) else Toast.makeText(
                    appContext,
                    appContext.getString(R.string.sign_in_required_purchase),
                    Toast.LENGTH_LONG,
                ).show()
            }

            else -> {
                val act = activity
                if (act != null) subscriptionViewModel.purchase(
                    act,
                    "galveren_premium_monthly",
                    selectedOffer?.getOfferToken(),
                ) else Toast.makeText(
                    appContext,
                    appContext.getString(R.string.sign_in_required_purchase),
                    Toast.LENGTH_LONG,
                ).show()
            }
        }
    }
}
