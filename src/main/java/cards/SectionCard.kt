/*
 * Provides a full-width padded card; SectionCard is a lowered entry that runs SectionCardBody on
 * the given composer and hands the column scope to a ComposableLambda.
 */
package cards

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ui.theme.LocalAppColors

/** Lowered entry of the section card (ModifierContent's default kind recomposes it): [content] is column-scoped. */
fun SectionCard(modifier: Modifier, content: ComposableLambda, composer: Composer, changed: Int) {
    // The column scope (this) is the receiver passed to content, together with the current
    // composer and the fixed changed value 6.
    val block: @Composable () -> Unit = { SectionCardBody(modifier) { content.invoke(this, currentComposer, 6) } }
    // Casting lets the composable run as a plain (Composer, Int) call; only bit 0 of changed is
    // forwarded.
    @Suppress("UNCHECKED_CAST")
    (block as (Composer, Int) -> Unit)(composer, changed and 1)
}

/** A full-width card in the card background colour that lays out its content in a padded column. */
@Composable
fun SectionCardBody(modifier: Modifier = Modifier, content: @Composable androidx.compose.foundation.layout.ColumnScope.() -> Unit) {
    Card(
        modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = LocalAppColors.current.cardBackground),
    ) {
        Column(Modifier.padding(16.dp), content = content)
    }
}
