package app.survey

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galveren.app.R
import ui.theme.AppColors

/** Fixed labels of the survey footer's buttons. */
object SurveyButtonLabels {
    /** "← Zurück" of the back button. */
    val previous: @Composable RowScope.() -> Unit = {
        Text("\u2190 " + stringResource(R.string.survey_previous), color = AppColors.textSecondary)
    }
}
