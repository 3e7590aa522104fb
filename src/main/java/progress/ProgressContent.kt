package progress

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Lowered call form of [ProgressLabel] as app.dream.data.LabeledComposable (kind 1) calls it: defaults mask first, then the changed mask. */
fun progressLabel(defaults: Int, changed: Int, composer: Composer, modifier: Modifier, text: String, label: String) {
    val body: @Composable () -> Unit = { ProgressLabel(modifier, text, label) }
    @Suppress("UNCHECKED_CAST")
    (body as (Composer, Int) -> Unit).invoke(composer, changed and 1)
}

/** One row: the text at the start and the progress label (such as "3/17") at the end. */
@Composable
fun ProgressLabel(modifier: Modifier, text: String, label: String) {
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        Text(text, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        Text(label, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.primary)
    }
}
