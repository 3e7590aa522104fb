/*
 * Renders the body of nine routes that need only navController, with screenType choosing the route
 * and any value not matched rendering aetherScreen. Most branches just pass freshly built callback
 * objects into a screen. Branch 4 also reads dreamId from the back stack arguments, and branch 5
 * resolves an AuthViewModel through Koin before it renders the auth screen. What each button does
 * is set by the callback class and case number passed, not by this class.
 */
package app.navigation

import Q2.D_2
import Q2.l_2
import Q2.a
import a0.*
import app.auth2.AuthViewModel
import startup.StartupComposables.startupScreen as onboardingScreen
import app.vision.EnrichmentScreen
import app.features.appChromeScreen
import app.features.featureScreen
import app.login.authScreen
import app.main.mainScreen
import app.screens.settingsScreen
import app.subscription.trendsScreen
import com.galveren.app.feature.aether.aetherScreen
import org.koin.androidx.compose.defaultExtras
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.compose.currentKoinScope

class ScreenRouteBuilder(private val navController: D_2, private val screenType: Int) : (v.g_2, l_2, a0.m_2, Int) -> Unit {
    override fun invoke(scope: v.g_2, backStack: l_2, composer: a0.m_2, changed: Int) {
        when (screenType) {
            0 -> appChromeScreen(NavigationCallbacks(navController, 13), null, composer, 0)
            1 -> featureScreen(NavigationCallbacks(navController, 14), null, composer, 0)
            // Scenario 15 calls navController.l(), and scenario 16 navigates to trends.
            2 -> trendsScreen(
                NavigationCallbacks(navController, 15),
                NavigationCallbacks(navController, 16),
                null,
                composer,
                0
            )
            // Case 0 of DestinationNavigator casts the value to StartupDestination and calls j
            // with onboarding, dream_editor or login.
            3 -> onboardingScreen(DestinationNavigator(navController, 0), null, composer, 0)
            4 -> {
                // A missing argument gives an empty id, which is passed to EnrichmentScreen
                // unchanged.
                val dreamId = backStack.a()?.getString("dreamId") ?: ""
                EnrichmentScreen(
                    dreamId,
                    NavigationCallbacks(navController, 19),
                    NavigationCallbacks(navController, 20),
                    DestinationNavigator(navController, 5),
                    null,
                    composer,
                    0
                )
            }
            5 -> {
                val composerImpl = composer as a0.q_2
                // Resolves the AuthViewModel from Koin for the current view model store owner
                composerImpl.Z(-1614864554)
                // Without an owner, composition stops with IllegalStateException instead of
                // resolving the view model.
                val owner = N2.b_2.a(composerImpl)
                    ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                val extras = defaultExtras(owner, composerImpl, 8)
                val koinScope = currentKoinScope(composerImpl, 0)
                val viewModel = resolveViewModel(AuthViewModel::class, owner.viewModelStore, null, extras, null, koinScope, null)
                composerImpl.p(false)
                authScreen(
                    viewModel,
                    NavigationCallbacks(navController, 17),
                    NavigationCallbacks(navController, 18),
                    composerImpl,
                    8
                )
            }
            // Scenario 27 calls j("dream_editor", NavOptionsSetup(8)), and scenario 28 calls
            // j("login", NavOptionsSetup(9)).
            6 -> mainScreen(
                NavigationCallbacks(navController, 27),
                NavigationCallbacks(navController, 28),
                null,
                composer,
                0
            )
            // Scenario 29 matches no explicit case in NavigationCallbacks, so it takes the else
            // branch and navigates to dream_editor.
            7 -> settingsScreen(
                NavigationCallbacks(navController, 29),
                Theme(navController, 0),
                Theme(navController, 1),
                Theme(navController, 2),
                Theme(navController, 3),
                Theme(navController, 4),
                null,
                composer,
                0
            )
            else -> aetherScreen(Theme(navController, 5), null, composer, 0)
        }
    }
}
