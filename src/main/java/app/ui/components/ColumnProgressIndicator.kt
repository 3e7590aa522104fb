/*
 * Shows an indeterminate circular spinner with a caption under it, both centred horizontally in a
 * column with 8 dp between them.
 */
package app.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A spinner with its text below, centred in a column. */
@Composable
fun ColumnProgressIndicator(modifier: Modifier = Modifier, text: String) {
    // The caller's modifier goes to the column, so any size or padding it sets frames the spinner
    // and the text together.
    Column(modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        CircularProgressIndicator()
        Text(text)
    }
}
