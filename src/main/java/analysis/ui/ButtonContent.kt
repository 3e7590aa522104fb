/*
 * Supplies label content for a button's row: invoke picks one of three text labels by the stored
 * kind, and each label's text comes from string resources. The companion holds one shared instance
 * per kind. Before emitting anything, every branch tests the caller's flags and the composer's
 * skipping state, so an unchanged label can be skipped instead of recomposed.
 */
package analysis.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.R

@Suppress("UNCHECKED_CAST")
class ButtonContent(
    private val kind: Int,
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * Emits the label for this kind into the caller's composition, using the caller's composer and
     * flags.
     */
    override fun invoke(scope: RowScope, composer: Composer, flags: Int) {
        // Kinds 0 and 1 have their own branches; every other value, including LoadingLabel's 2,
        // falls to the loading label.
        when (kind) {
            0 -> {
                // Skip when nothing changed since the last composition
                if ((flags and 81) == 16 && composer.skipping) {
                    // Skipping to the group end keeps whatever this group emitted last time, so no
                    // Text is produced on this pass.
                    composer.skipToGroupEnd()
                } else {
                    // The label as a composable lambda, run with this lambda's composer.
                    val label: @Composable () -> Unit = {
                    Text(
                        text = stringResource(
                            id = R.string.verify_call_to_action,
                        ),
                        color = Color.White,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    }
                    (label as (Composer, Int) -> Unit)(composer, 0)
                }
            }
            // The stage label is bold, in the default size and colour, with 4 dp of vertical
            // padding and no horizontal padding.
            1 -> {
                if ((flags and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label: @Composable () -> Unit = {
                    val text = stringResource(
                        id = R.string.analyze_axis_energyStage,
                    )
                    Text(
                        text = text,
                        modifier = Modifier.padding(horizontal = 0.dp, vertical = 4.dp),
                        fontWeight = FontWeight.Bold,
                    )
                    }
                    (label as (Composer, Int) -> Unit)(composer, 0)
                }
            }
            else -> {
                // The loading label uses the default weight and size, in a fixed colour rather
                // than the white of kind 0.
                if ((flags and 81) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val label: @Composable () -> Unit = {
                    val text = stringResource(
                        id = R.string.common_loading,
                    )
                    Text(
                        text = text,
                        color = Color(0xFF808080),
                    )
                    }
                    (label as (Composer, Int) -> Unit)(composer, 0)
                }
            }
        }
    }

    companion object {
        @JvmField
        val VerifyLabel = ButtonContent(0)

        @JvmField
        val EnergyStageLabel = ButtonContent(1)

        @JvmField
        val LoadingLabel = ButtonContent(2)
    }
}
