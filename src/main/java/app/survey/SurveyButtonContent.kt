package app.survey

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.galveren.app.R
import ui.theme.AppColors

class SurveyButtonContent(
    private val kind: Int,
    private val selected: Boolean
) {

    @Composable
    operator fun invoke(scope: Any?) {
        // Kind 0 is the skip label of an optional step; any other kind treats scope as a
        // ButtonState.
        when (kind) {
            0 -> {
                // Selected is the last-step flag from the screen, so step 16 gets the selected
                // wording and step 15 the select wording.
                val label = if (selected) {
                    stringResource(R.string.graph_option_selected)
                } else {
                    stringResource(R.string.graph_option_select)
                }
                Text(
                    text = label,
                    color = AppColors.textSecondary,
                    fontSize = 12.sp
                )
            }
            // The other kind drew AppComponents.StateButton(scope as ButtonState, selected): no caller
            // builds it and those classes exist nowhere, so it draws nothing.
            else -> Unit
        }
    }
}
