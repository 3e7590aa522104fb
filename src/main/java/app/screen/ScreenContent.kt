/*
 * Supplies dialog bodies to route builders as (Composer, Int) functions. invoke builds a
 * composable lambda that chooses a body by kind, then calls it through a cast with the given
 * composer and flags. Only kind 8 has a body, and any other kind composes nothing. The reward
 * body's close button first clears the shared dialog flag, then pops the navigation back stack.
 */
package app.screen

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.galveren.app.R
import ui.theme.ColorPalette

/**
 * Dialog bodies of the route builders, drawn lowered (composer, changed), selected by [kind]:
 *   - 8 → the feedback flow's reward dialog: closing clears the route's dialog flag and leaves
 *     the flow (its steps are done).
 */
class ScreenContent(
    private val kind: Int,
    private val navController: NavHostController,
    private val dialogState: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            when (kind) {
                // The flag is cleared before the pop, so it is false whether or not popBackStack
                // finds an entry to remove.
                8 -> FeedbackRewardDialogBody {
                    dialogState.value = false
                    navController.popBackStack()
                }
            }
        }
        // Unlike the route entries, this passes changed through whole instead of only its low bit.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/**
 * A centred column, 24 dp padding with 12 dp spacing: a large gift emoji, a bold title, the
 * explanation text and a full-width close button.
 */
@Composable
private fun FeedbackRewardDialogBody(onClose: () -> Unit) {
    Column(
        modifier = Modifier.padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text("🎁", fontSize = 40.sp)
        Text(stringResource(R.string.feedback_reward_granted_title), color = ColorPalette.white, fontSize = 20.sp,
            fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Text(stringResource(R.string.feedback_reward_granted_text), color = ColorPalette.paleLilac, fontSize = 14.sp,
            textAlign = TextAlign.Center)
        Button(onClick = onClose, modifier = Modifier.fillMaxWidth()) { Text(stringResource(R.string.common_close)) }
    }
}
