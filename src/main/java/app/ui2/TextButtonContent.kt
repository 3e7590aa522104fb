package app.ui2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource

/** Label shown inside a text button. */
internal val textButtonLabel: @Composable RowScope.() -> Unit = {
    Text(stringResource(2131886118), color = Color(0xFFFF6B9D))
}
