/*
 * Builds the sign-in screen from remembered state holders and hands them, once per view model, to
 * an AuthScreenContent drawn in a full-size box on the dark scheme's background. Two effects run
 * beside it: one loads the stored first name into userName once, and the other reacts to
 * isAuthenticated.
 */
package app.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.auth2.AuthScreenContent
import app.auth2.AuthViewModel
import app.auth2.loadFirstName
import ui.theme.GalverenColorSchemes

/**
 * The sign-in screen (route "login"): sign in on this device by first name, or recover an account
 * by its recovery code or e-mail. Once signed in, onAuthenticated runs; onStartNew leads to
 * onboarding.
 */
@Composable
fun AuthScreen(viewModel: AuthViewModel, onAuthenticated: () -> Unit, onStartNew: () -> Unit) {
    val uiState by viewModel.uiState.collectAsState()
    val userName = remember { mutableStateOf<Any?>(null) }
    val isSignUp = remember { mutableStateOf<Any?>(false) }
    val firstName = remember { mutableStateOf<Any?>("") }
    val authStatus = remember { mutableStateOf<Any?>(uiState) }
    val useEmail = remember { mutableStateOf<Any?>(false) }
    val code = remember { mutableStateOf<Any?>("") }
    val email = remember { mutableStateOf<Any?>("") }
    // This write happens on every recomposition because the remembered content reads authStatus.
    // Without it, the content would keep the state from the first composition.
    authStatus.value = uiState
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit) { loadFirstName(viewModel.userPreferencesManager, userName as MutableState<String?>) }
    // Keyed on isAuthenticated, so the effect restarts whenever the flag changes. It also runs at
    // first composition, so a state that is already signed in moves on at once.
    LaunchedEffect(uiState.isAuthenticated) { if (uiState.isAuthenticated) onAuthenticated() }
    // remember(viewModel) keeps one content object while the view model stays the same.
    val content = remember(viewModel) {
        AuthScreenContent(userName, isSignUp, firstName, authStatus, viewModel, onStartNew, useEmail, code, email)
    }
    Box(Modifier.fillMaxSize().background(GalverenColorSchemes.darkColors().background)) {
        content.invoke(null as ColumnScope?, currentComposer, 0)
    }
}

/** The route's call (lowered, explicit composer): hands on to [AuthScreen]. */
fun authScreen(viewModel: AuthViewModel, onAuthenticated: () -> Unit, onStartNew: () -> Unit, composer: Composer, changed: Int) {
    val screen: @Composable () -> Unit = { AuthScreen(viewModel, onAuthenticated, onStartNew) }
    @Suppress("UNCHECKED_CAST")
    (screen as Function2<Composer, Int, Unit>).invoke(composer, changed)
}
