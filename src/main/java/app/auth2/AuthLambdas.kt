package app.auth2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import ui.theme.AppColors

/** The button contents of the sign-in screen, as composable lambdas in their lowered function types. */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal object AuthLambdas {
    private val back: @Composable () -> Unit = { Icon(Icons.Filled.ArrowBack, contentDescription = null, tint = AppColors.textPrimary) }
    private val continueOnDevice: @Composable RowScope.() -> Unit = { val row = this; with(AuthButtonLabel.FirstLabel) { row.invoke() } }
    private val recoverAccount: @Composable RowScope.() -> Unit = { val row = this; with(AuthButtonLabel.SecondLabel) { row.invoke() } }

    /** IconButton content of the recovery card's header: back to the sign-in card. */
    val headerButtonContent = back as Function2<Composer, Int, Unit>

    /** TextButton content: start on this device (onboarding). */
    val submitButtonContent = continueOnDevice as Function3<RowScope, Composer, Int, Unit>

    /** TextButton content: recover an account. */
    val modeButtonContent = recoverAccount as Function3<RowScope, Composer, Int, Unit>
}
