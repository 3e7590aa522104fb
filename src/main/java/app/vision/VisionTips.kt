/*
 * Provides the tip text style and a composable that steps through a list on a timer and returns
 * the current item as State.
 */
package app.vision

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.derivedStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import kotlinx.coroutines.delay

/** The vision screen's small parts under the names the waiting block (VisionSectionContent) calls. */
object DreamUiComponents {

    /** One tip line shown while the image is generated. */
    @Composable
    fun TipText(text: String) {
        Text(text, color = Color(0xFFC4BBD3), fontSize = 13.sp, textAlign = TextAlign.Center)
    }
}

object PrefKeyFactory {

    /**
     * The item of [items] to show now: it moves on to the next one every [intervalMillis] and starts
     * over after the last. A new list starts again at its first item.
     */
    @Composable
    fun <T> rememberCyclingItem(items: List<T>, intervalMillis: Long = 4000L): State<T> {
        val index = remember(items) { mutableIntStateOf(0) }
        // The loop runs until the effect leaves composition or items changes; with 3 items and
        // 4000 ms it shows items 0, 1, 2, 0 at 0, 4, 8 and 12 seconds.
        LaunchedEffect(items) {
            while (true) {
                delay(intervalMillis)
                // items must not be empty: a size of 0 makes this modulo throw.
                index.intValue = (index.intValue + 1) % items.size
            }
        }
        // derivedStateOf recomposes readers only when the index changes, and the second modulo
        // keeps the read within the list.
        return remember(items) { derivedStateOf { items[index.intValue % items.size] } }
    }
}
