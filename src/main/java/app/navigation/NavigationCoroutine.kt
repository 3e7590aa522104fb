package app.navigation

import androidx.navigation.NavHostController
import app.subscription.SubscriptionViewModel

/**
 * Runs checkAccess once per call and navigates at most once.
 */
suspend fun NavigationCoroutine(
    subscriptionViewModel: SubscriptionViewModel,
    navController: NavHostController,
) {
    // The first access result needs no navigation; the others open the feedback offer or the paywall.
    when (subscriptionViewModel.checkAccess().ordinal) {
        0 -> {}

        1 -> {
            navController.navigate("feedback_offer")
        }

        2 -> {
            navController.navigate("paywall")
        }

        else -> throw NoWhenBranchMatchedException()
    }
}
