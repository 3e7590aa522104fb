/*
 * Wraps OnboardingScreen in a composable lambda and runs it with the given composer, so callers
 * that pass composer and changed explicitly can show the onboarding route. A null view model is
 * resolved through koinViewModel only when the lambda runs.
 */
package app.main

import androidx.compose.runtime.Composable
import app.language.settings.OnboardingViewModel
import app.ui.support.OnboardingScreen
import org.koin.androidx.compose.koinViewModel

/**
 * The "onboarding" route as ScreenRouteBuilder case 6 calls it (lowered: composer and changed
 * last): onDone goes on to the dream editor (home) once onboarding is complete, onLogin opens the
 * sign-in screen. A null view model is taken from the app's Koin.
 */
fun mainScreen(
    onDone: () -> Unit,
    onLogin: () -> Unit,
    viewModel: OnboardingViewModel?,
    composer: a0.m_2,
    changed: Int,
) {
    val content: @Composable () -> Unit = { OnboardingScreen(onDone, onLogin, viewModel ?: koinViewModel()) }
    @Suppress("UNCHECKED_CAST")
    (content as (a0.m_2, Int) -> Unit).invoke(composer, changed and 1)
}
