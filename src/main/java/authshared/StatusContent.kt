/*
 * Reads the auth state on each composition and draws its error message, so the text follows every
 * change of that state.
 */
package authshared

import app.auth2.AuthUiState
import ui.theme.ColorPalette

/**
 * AnimatedVisibility content of the sign-in card (kind 1) and the recovery card (kind 2): the
 * current error of the auth state, in the error colour. Lowered content (explicit composer).
 */
class StatusContent(
    private val authStatusState: androidx.compose.runtime.MutableState<Any?>,
    private val kind: Int,
) : (Any?, Any?, Any?) -> Unit {
    override fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        // A null error becomes an empty string, so the text is still composed, just empty.
        val error = (authStatusState.value as AuthUiState).error ?: ""
        X.g2_2.b(
            error, null, ColorPalette.coralPink, W0.O_2.g0(13), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer as a0.m_2, 3072, 0, 131062
        )
    }
}
