/*
 * Renders one of three composable bodies chosen by id. Each branch casts the two captured values
 * to the types it needs. Ids 0 and 3 have their own branches, and every other id falls through to
 * the alternatives list. All of the casts run while composing, including the ones whose results
 * are captured by click lambdas, so a value of the wrong type throws during composition before any
 * click. The scope argument passed to invoke is never read.
 */
package K3

import androidx.activity.result.ActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.R
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.SymbolAnalysis
import health.metrics.HealthConnectManager
import ui.theme.ColorPalette
import ui.theme.GalverenColors
import ui.theme.SpacingTokens

/**
 * The app's bodies (ids 0, 3 and 4) of the R8-merged K3/ScreenLambda.kt, left out for its Stripe
 * cases: 0 the body-mind (BMA) info sheet, 3 the vision variant banner, 4 a symbol's alternatives.
 * [first] and [second] are the values the body captured; the argument is the caller's scope.
 * The merged file's minified theme values are read as the app's: g4.e_2 is GalverenColors (e the
 * deep container, h the caption text), g4.d_2 SpacingTokens (b 14, i 18) and g4.c_2.n ColorPalette's
 * paleLilac, each by its place in its class.
 */
class ScreenLambda(
    val id: Int,
    val first: Any?,
    val second: Any?,
) : @Composable (Any?) -> Unit {

    /**
     * The suppression covers the casts to generic types. At runtime only the raw class is checked,
     * so a launcher registered for a different input type is not caught by the cast.
     */
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(p1: Any?) {
        // The when takes the first matching literal, so ids 1, 2 and 4 all render the alternatives
        // list, provided first is a SymbolAnalysis and second is GalverenColors.
        when (id) {
            0 -> {
                // Bottom sheet: header, notice, bullet list and two buttons
                Column(
                    Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The glyph text is a literal and skips string resources, so it never changes
                    // with locale.
                    Text("\ud83e\udec0", fontSize = 48.sp)
                    // The title is the only white, bold text on the sheet. The subtitle and
                    // BulletRow share the grey 0xFFB0B0C0, so changing that grey means changing it
                    // in both places.
                    Text(stringResource(R.string.bma_info_title), color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                    Text(
                        stringResource(R.string.bma_info_subtitle), color = Color(0xFFB0B0C0), fontSize = 14.sp,
                        lineHeight = 21.sp,
                    )
                    // The same colour is used for the primary button below, at 0.85 alpha here.
                    Text(
                        stringResource(R.string.bma_privacy_notice), color = Color(0xFF06B6D4).copy(alpha = 0.85f),
                        fontSize = 13.sp, lineHeight = 19.sp, textAlign = TextAlign.Center,
                    )
                    // The bullets get their own 8 dp spacing inside the sheet's 16 dp spacing, so
                    // the three rows sit closer to each other than to the other items.
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        BulletRow(stringResource(R.string.bma_info_bullet_sleep_phases))
                        BulletRow(stringResource(R.string.bma_info_bullet_heart_rate))
                        BulletRow(stringResource(R.string.bma_info_bullet_variability))
                    }
                    // This spacer adds to the column's 16 dp gaps on both sides, so the primary
                    // button sits 16 + 8 + 16 = 40 dp below the bullet list.
                    Spacer(Modifier.height(8.dp))
                    // second is the Health Connect permission launcher, first the skip action.
                    val launcher = second as ActivityResultLauncher<Set<String>>
                    // The click lambda captures the launcher cast above. launch only starts the
                    // permission request for REQUIRED_PERMISSIONS, and the result goes to whatever
                    // callback the launcher was registered with, not to this sheet.
                    Button(
                        onClick = { launcher.launch(HealthConnectManager.REQUIRED_PERMISSIONS) },
                        modifier = Modifier.fillMaxWidth(),
                        shape = RoundedCornerShape(12.dp),
                        colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF06B6D4)),
                    ) { Text(stringResource(R.string.bma_permissions)) }
                    // Skipping calls first directly and launches nothing, so the sheet itself does
                    // nothing more on skip.
                    TextButton(onClick = first as () -> Unit) { Text(stringResource(R.string.bma_skip)) }
                    // With the 16 dp gap before it and the column's 16 dp vertical padding, the
                    // sheet ends 16 + 16 + 16 = 48 dp below the skip button.
                    Spacer(Modifier.height(16.dp))
                }
            }
            // The gradient runs from 70% black at the top to transparent. Because background comes
            // before statusBarsPadding in the chain, it draws behind the status bar while the row
            // is pushed below it.
            3 -> {
                // Gradient banner with the vision variant label and a close button
                Box(
                    Modifier.fillMaxWidth()
                        .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.7f), Color.Transparent)))
                        .statusBarsPadding()
                        .padding(horizontal = 16.dp, vertical = 12.dp),
                ) {
                    // SpaceBetween pins the label to the start and the close button to the end,
                    // whatever the label's length.
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // For example, visionVariant "symbol" shows the localized
                        // R.string.vision_variant_symbol, while an unknown value such as "mood" is
                        // shown literally as "mood".
                        val analysis = first as Analysis
                        // Known variants use a localized label, any other value is shown as is;
                        // a null variant shows as an empty label after the prefix.
                        val variantLabel = when (analysis.visionVariant) {
                            "total" -> stringResource(R.string.vision_variant_total)
                            "symbol" -> stringResource(R.string.vision_variant_symbol)
                            "emotion" -> stringResource(R.string.vision_variant_emotion)
                            else -> analysis.visionVariant ?: ""
                        }
                        // The label always starts with the fixed glyph and a space, so a null
                        // variant still renders that prefix on its own.
                        Text("\u2726 $variantLabel", color = Color(0xFF9D6FFF), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                        // An 18 dp corner radius on a 36 dp box is half its size, which makes the
                        // button a circle. clickable comes after clip, so the touch area and
                        // ripple are circular too.
                        Box(
                            Modifier.size(36.dp).clip(RoundedCornerShape(18.dp)).background(Color(0xFF1A1040))
                                .clickable(onClick = second as () -> Unit),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The icon's description comes from R.string.cd_close, and it is the
                            // only accessible label the close button has, since the box holds no
                            // text.
                            Icon(
                                Icons.Filled.Close, stringResource(R.string.cd_close), Modifier.size(18.dp),
                                tint = ColorPalette.paleLilac,
                            )
                        }
                    }
                }
            }
            else -> {
                // Bulleted list of the symbol's alternatives; an empty list leaves the column
                // with no rows.
                val colors = second as GalverenColors
                // The 4 dp spacing goes between alternatives, so a single alternative adds no
                // extra space.
                Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    // The alternatives are shown in list order, and each entry is used directly as
                    // the Text string.
                    for (alternative in (first as SymbolAnalysis).alternatives) {
                        // Top alignment keeps the bullet level with the first line when an
                        // alternative wraps onto several lines.
                        Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.Top) {
                            // The bullet uses a fixed amber at half alpha rather than a theme
                            // colour, so it does not follow colors.
                            Text("\u2022", color = Color(0xFFC07838).copy(alpha = 0.5f), fontSize = SpacingTokens.space14)
                            // The caption colour comes from the GalverenColors in second. The line
                            // height of space18 over the font size of space14 spaces out
                            // alternatives that wrap.
                            Text(
                                alternative, color = colors.textCaption, fontSize = SpacingTokens.space14,
                                lineHeight = SpacingTokens.space18,
                            )
                        }
                    }
                }
            }
        }
    }

    /** One row of the info sheet's bullet list (a.a_2.e in the merged file). */
    @Composable
    private fun BulletRow(text: String) {
        // The bullet and its two spaces are part of the same Text, so wrapped lines start at the
        // left edge under the bullet rather than indented under the text.
        Text("\u2022  $text", color = Color(0xFFB0B0C0), fontSize = 14.sp)
    }
}
