package app.ui.analysis

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import com.galveren.app.core.data.model.Dream
import kotlinx.coroutines.CoroutineScope

/**
 * The app's dream export menu of the R8-merged DropdownContentLambda (its kind 0): the PDF and the
 * text item, each an ExportDreamAction of the dream.
 */
internal class AppDropdownContentLambda(
    private val scope: CoroutineScope,
    private val menuState: MutableState<Boolean>,
    private val context: Context,
    private val dream: Dream,
    private val resultState: MutableState<Boolean>,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()
        // When the flags masked with 0x51 equal 16 and the composer allows skipping,
        // composition is skipped and no items are emitted.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The two items share scope, menu state and result state and differ only in the
            // export kind, 0 for the PDF and 1 for the text.
            X.l_2.b(
                ExportMenuItems.pdfLabel,
                ExportDreamAction(scope, menuState, context, dream, resultState, 0),
                null, null, null, false, null, null, null,
                composer,
                6,
            )
            X.l_2.b(
                ExportMenuItems.textLabel,
                ExportDreamAction(scope, menuState, context, dream, resultState, 1),
                null, null, null, false, null, null, null,
                composer,
                6,
            )
        }
        return Unit
    }
}
