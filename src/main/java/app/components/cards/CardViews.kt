/*
 * Wraps caller content in a full-width Card with a Column padded by 16 dp, running that composable
 * through the composer it receives.
 */
package app.components.cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Card containers, called in lowered form (composer and $changed last). */
object CardViews {

    /** A full-width card around the given content (a composable lambda). */
    fun contentCard(content: Any, composer: Composer, changed: Int) {
        // content arrives as Any and is cast back to a composable lambda only when the card
        // composes, so a wrong type fails at that point, not at the call.
        val card: @Composable () -> Unit = {
            Card(modifier = Modifier.fillMaxWidth()) {
                Column(modifier = Modifier.padding(16.dp)) {
                    val inner: @Composable () -> Unit = erased(content)
                    inner()
                }
            }
        }
        (card as (Composer, Int) -> Unit)(composer, 0)
    }
}

/**
 * An unchecked generic cast: it never fails by itself, and a type mismatch shows up only where the
 * result is used.
 */
@Suppress("UNCHECKED_CAST")
private fun <T> erased(value: Any): T = value as T
