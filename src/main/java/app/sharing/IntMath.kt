/*
 * Shares a dream as a PDF. The renderer writes the file, FileProvider turns it into a content URI,
 * and a chooser over an ACTION_SEND intent lets the user pick the target app.
 */
package app.sharing

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import app.chart.ChartPalette
import com.galveren.app.R
import com.galveren.app.core.data.model.Dream
import render.DreamRenderer

/** Sharing of a dream (DreamShareLambda). */
object IntMath {
    /**
     * Shares [dream] with its analyses [items] as the PDF report drawn in [palette] (DreamRenderer),
     * offered through the app's file provider to a chooser, as the album's image share does.
     */
    @JvmStatic
    fun shareDream(context: Context, dream: Dream, items: List<*>, palette: ChartPalette.Scheme) {
        val file = DreamRenderer.render(context, dream, items, palette)
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // in its configured paths, or getUriForFile fails.
        val contentUri = FileProvider.getUriForFile(context, "${context.packageName}.provider", file)
        val shareIntent = Intent(Intent.ACTION_SEND).apply {
            type = "application/pdf"
            putExtra(Intent.EXTRA_STREAM, contentUri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        context.startActivity(
            Intent.createChooser(shareIntent, context.getString(R.string.action_share))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
    }
}
