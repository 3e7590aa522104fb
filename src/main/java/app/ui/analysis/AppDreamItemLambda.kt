/*
 * Renders one dream row and wires its tap: the row composable receives a click action that looks
 * up the dream by position and passes its id to the navigator.
 */
package app.ui.analysis

import androidx.compose.runtime.Composable
import app.ui.history.Div
import com.galveren.app.core.data.model.Dream

/**
 * The dream-row kind (0) of DreamItemLambda, copied out (its other kinds, the jobs screen and a
 * dream reader, need classes that exist nowhere, so the original stays out).
 */
internal class AppDreamItemLambda(
    private val dreams: List<Dream>,
    private val navigator: (Any) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        // dreams[index] throws IndexOutOfBoundsException when index is outside the list.
        Div(
            dreams[index],
            DreamClickAction(navigator, index, 0, dreams)
        )
    }
}

/** Opens the clicked dream: hands its id to the navigator (kind 0; no other kind is called). */
internal class DreamClickAction(
    private val navigator: (Any) -> Unit,
    private val index: Int,
    private val kind: Int,
    private val dreams: List<Dream>
) : () -> Unit {
    override fun invoke() {
        navigator(dreams[index].id)
    }
}
