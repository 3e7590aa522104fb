/*
 * Builds the notification inbox: a Scaffold with BackBar on top and a body taken from the lambda
 * that InboxScreenLambda returns for the view model, its collected state and variant 3.
 * notificationScreen lets callers that pass the composer and changed flags explicitly reach the
 * composable. BackBar is internal so the settings screen in this package shares the same title
 * row.
 */
package notifications

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.notifications.inbox.InboxScreenLambda
import app.notifications.inbox.NotificationViewModel
import com.galveren.app.R

/** The notification inbox ("notification_inbox"). */
object NotificationComposables {

    /** The inbox as the lowered callers call it (composer and changed flags last). */
    fun notificationScreen(onBack: () -> Unit, viewModel: NotificationViewModel, composer: Composer, changed: Int) {
        // The call is wrapped in a composable lambda so the explicit composer can be handed in.
        val content: @Composable () -> Unit = { NotificationInboxScreen(onBack, viewModel) }
        // The cast relies on a composable () -> Unit being a (Composer, Int) -> Unit at runtime.
        // The changed flags are passed through as given.
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }

    /** A back bar with the title over InboxScreenLambda's body (filter/sort header, entries). */
    @Composable
    fun NotificationInboxScreen(onBack: () -> Unit, viewModel: NotificationViewModel) {
        // The State object itself, not its value, is handed to InboxScreenLambda. Each emission of
        // the flow updates it.
        val state = viewModel._uiState.collectAsState()
        // The Scaffold's inner padding goes to the body lambda, so the entries sit below the back
        // bar.
        Scaffold(
            topBar = { BackBar(stringResource(R.string.notification_inbox_title), onBack) },
        ) { padding -> InboxScreenLambda(viewModel, state, 3)(padding) }
    }
}

/** The title row of the notification screens, with the back action. */
@Composable
internal fun BackBar(title: String, onBack: () -> Unit) {
    // The row spans the full width and centres the back button and title vertically.
    Row(Modifier.fillMaxWidth().padding(horizontal = 8.dp, vertical = 12.dp), verticalAlignment = Alignment.CenterVertically) {
        // The arrow is literal text, and only the word after it is localized.
        TextButton(onClick = onBack) { Text("←  " + stringResource(R.string.notification_back)) }
        Text(title, fontSize = 18.sp, fontWeight = FontWeight.Bold)
    }
}
