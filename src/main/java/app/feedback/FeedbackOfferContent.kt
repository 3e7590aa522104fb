/*
 * Shows the feedback offer route. A callable that matches the graph's content signature builds a
 * composable, which gets the activity's subscription view model and draws the offer screen. The
 * screen shows the rating and survey steps with their done state, taken from the state passed in.
 * Its three buttons call the app context for rating, open the feedback flow, or record a dismissal
 * and open the paywall. Both navigations remove the offer from the back stack.
 */
package app.feedback

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity
import androidx.compose.animation.AnimatedContentScope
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
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.core.AppContext
import app.subscription.HomeSections
import app.subscription.StepCard
import app.subscription.SubscriptionUiState
import app.subscription.SubscriptionViewModel
import com.galveren.app.R
import org.koin.androidx.compose.koinViewModel
import ui.theme.AppColors
import ui.theme.ColorPalette

/**
 * Route content of "feedback_offer" as the graph (NavHostLambda kind 2) registers it, invoked
 * lowered (scope, entry, composer, changed). The access decision opens it while the feedback
 * reward can still be had.
 */
class FeedbackOfferContent(
    private val appContext: AppContext,
    private val uiState: State<SubscriptionUiState>,
    private val navController: NavHostController,
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    /**
     * uiState is read inside the composable, so a change to that state recomposes the screen with
     * the new step flags.
     */
    override fun invoke(scope: AnimatedContentScope, backStack: NavBackStackEntry, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            // The app's one SubscriptionViewModel is the activity's (NavigationHostContent's);
            // inside the graph the owner would be the back stack entry.
            val viewModel = koinViewModel<SubscriptionViewModel>(viewModelStoreOwner = LocalContext.current.activity())
            FeedbackOfferScreen(
                uiState.value,
                onRate = appContext,
                // Both ways pop the offer, so back does not return to it.
                onFeedback = { navController.navigate("feedback_flow") { popUpTo("feedback_offer") { inclusive = true } } },
                onDismiss = {
                    // Stored, so that the next access decision moves on to the paywall.
                    viewModel.dismissFeedbackOffer()
                    navController.navigate("paywall") { popUpTo("feedback_offer") { inclusive = true } }
                },
            )
        }
        // The cast works because the composable lambda can also be called with a composer and a
        // mask. Both come from the graph and are passed on unchanged.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/**
 * Walks down context wrappers until it reaches a ComponentActivity. tailrec keeps a deep chain of
 * wrappers from growing the stack. A chain that ends without an activity throws
 * IllegalStateException.
 */
private tailrec fun Context.activity(): ComponentActivity = when (this) {
    is ComponentActivity -> this
    is ContextWrapper -> baseContext.activity()
    else -> error("no activity")
}

/**
 * The offer: a rating (the store page) and the beta survey earn 30 days of Premium; the two steps
 * show what is done. "Feedback" opens the feedback flow, "no thanks" the paywall.
 */
@Composable
fun FeedbackOfferScreen(state: SubscriptionUiState, onRate: () -> Unit, onFeedback: () -> Unit, onDismiss: () -> Unit) {
    // Scroll comes before padding, so the padding scrolls with the content and every step stays
    // reachable on a short screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(ColorPalette.deepNavy)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 24.dp, vertical = 32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HomeSections.giftEmoji(null)
        Text(stringResource(R.string.feedback_offer_title), color = ColorPalette.white, fontSize = 22.sp,
            fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(stringResource(R.string.feedback_offer_text), color = ColorPalette.paleLilac, fontSize = 14.sp,
            textAlign = TextAlign.Center)
        // Both cards share one colours object, so they look alike.
        val cardColors = CardDefaults.cardColors(containerColor = AppColors.cardBackground)
        // Each flag switches its step's text between the prompt and the thanks, and is also passed
        // to StepCard as the done state. Example: rated true and surveyed false show the rating
        // thanks and the survey prompt.
        val rated = state.feedbackRatingStarted
        val surveyed = state.feedbackSurveyCompleted
        Card(colors = cardColors, shape = RoundedCornerShape(16.dp), modifier = Modifier.fillMaxWidth()) {
            // StepCard is built from a number, an emoji, the text and the flag, then invoked with
            // the card's column scope.
            StepCard(1, "⭐", stringResource(if (rated) R.string.feedback_rating_thanks else R.string.feedback_rating_prompt), rated)(this)
        }
        Card(colors = cardColors, shape = RoundedCornerShape(16.dp), modifier = Modifier.fillMaxWidth()) {
            StepCard(2, "📝", stringResource(if (surveyed) R.string.feedback_survey_thanks else R.string.feedback_survey_prompt), surveyed)(this)
        }
        Button(onClick = onFeedback, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.feedback_offer_start)) }
        // The rating button is shown whatever the rating step's state.
        OutlinedButton(onClick = onRate, modifier = Modifier.fillMaxWidth()) { Text("⭐ " + stringResource(R.string.beta_expired_rate)) }
        TextButton(onClick = onDismiss) { Text(stringResource(R.string.feedback_offer_dismiss), color = ColorPalette.paleLilac) }
    }
}
