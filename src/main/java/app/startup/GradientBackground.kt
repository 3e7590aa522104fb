/*
 * Defines composable content, run on the receiver scope, that fills the available space with a Box
 * and centers the app logo inside it.
 */
package app.startup

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.galveren.app.R

/** Content drawn on the startup gradient background: the app logo in the middle of the screen. */
val GradientBackground: @Composable D.v_2.() -> Unit = {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        // The logo is a fixed 280 dp square on every screen size, and its content description
        // gives accessibility services a label.
        Image(
            painter = painterResource(id = R.drawable.app_logo),
            contentDescription = "Corvalis",
            modifier = Modifier.size(280.dp),
            contentScale = J0.j.l
        )
    }
}
