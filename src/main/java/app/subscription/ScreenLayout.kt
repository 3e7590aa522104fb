/*
 * Draws a rounded green button with a white semibold label; size and placement come from the
 * caller's modifier.
 */
package app.subscription

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette

/** The premium card's action button (OnboardingScreenLambda): [label] runs [onClick]. */
@Composable
fun ScreenLayout(label: String, onClick: () -> Any?, modifier: Modifier) {
    // onClick may return a value; the wrapping lambda drops it so the callback fits Button's () ->
    // Unit.
    Button(
        onClick = { onClick() },
        modifier = modifier,
        shape = RoundedCornerShape(14.dp),
        colors = ButtonDefaults.buttonColors(containerColor = ColorPalette.forestGreen, contentColor = ColorPalette.white)
    ) {
        // The 4 dp vertical padding makes the button taller than the label alone.
        Text(label, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(vertical = 4.dp))
    }
}
