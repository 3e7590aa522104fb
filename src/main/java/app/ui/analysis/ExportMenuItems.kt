package app.ui.analysis

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import com.galveren.app.R

/** The text slots of the dream's export menu items (DropdownContentLambda kind 0): PDF and text. */
@Suppress("UNCHECKED_CAST")
internal object ExportMenuItems {
    private val pdf: @Composable () -> Unit = { Text(stringResource(R.string.dream_detail_export_pdf)) }
    private val text: @Composable () -> Unit = { Text(stringResource(R.string.dream_detail_export_text)) }

    val pdfLabel: (Composer, Int) -> Unit = pdf as (Composer, Int) -> Unit
    val textLabel: (Composer, Int) -> Unit = text as (Composer, Int) -> Unit
}
