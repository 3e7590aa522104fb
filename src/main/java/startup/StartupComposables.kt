package startup

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import app.startup.GradientBackground
import app.startup.StartupViewModel
import org.koin.androidx.compose.koinViewModel

/** The "startup" route (the route builder names it app.dream.onboardingScreen). */
object StartupComposables {
    /**
     * The route's lowered call: [navigator] gets the StartupDestination once the session check has
     * set it; a null [viewModel] is taken from the app's Koin.
     */
    fun startupScreen(navigator: (Any) -> Unit, viewModel: StartupViewModel?, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = { StartupScreen(navigator, viewModel ?: koinViewModel()) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}

/** The logo on the app's gradient while the view model checks the session. */
@Composable
fun StartupScreen(navigator: (Any) -> Unit, viewModel: StartupViewModel) {
    val state by viewModel.state.collectAsState()
    LaunchedEffect(state.destination) {
        state.destination?.let(navigator)
    }
    Box(modifier = Modifier.fillMaxSize()) {
        GradientBackground()
    }
}
