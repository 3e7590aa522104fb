/*
 * Offers three lowered entries, each wrapping one of the composables below in a lambda that runs
 * with the caller's composer and a changed value of 0. Two tiles show selection by their border: 2
 * dp in the tint when selected, else 1 dp of grey at 30 % alpha; the labelled image card has no
 * selected state and shows its label in the tint.
 */
package app.subscription

import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.gallery.CardOrAppBarContent
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

/*
 * The vision variant picker's tiles, in the lowered call form that app/gallery's restart lambdas and
 * grid cells use (composer and changed flags last; the R8-merged class UiError held the image tile).
 * Each hands on to a @Composable below.
 */

/** A generated variant as a square tile; the selected one gets a scrim with a check in [tint]. */
fun UiError(bitmap: Bitmap, selected: Boolean, tint: Color, onClick: () -> Unit, modifier: Modifier?, composer: Composer, changed: Int) {
    // A null modifier falls back to the empty Modifier.
    val content: @Composable () -> Unit = { VariantImageTile(bitmap, selected, tint, onClick, modifier ?: Modifier) }
    // Changed 0 makes Compose compare every argument itself instead of trusting the caller's
    // flags.
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** A text choice as a card; the selected one is framed and written in [tint]. */
fun TextOption(text: String, onClick: () -> Unit, modifier: Modifier?, selected: Boolean, tint: Color, composer: Composer, changed: Int) {
    val content: @Composable () -> Unit = { TextOptionCard(text, onClick, modifier ?: Modifier, selected, tint) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

/** An image beside its title, subtitle and a label in [tint]. */
fun LabeledImage(bitmap: Bitmap, title: String, subtitle: String, label: String, tint: Color, onClick: () -> Unit, modifier: Modifier, composer: Composer, changed: Int) {
    // Unlike the other two entries, the modifier here is non-null and passed as given.
    val content: @Composable () -> Unit = { LabeledImageCard(bitmap, title, subtitle, label, tint, onClick, modifier) }
    @Suppress("UNCHECKED_CAST")
    (content as (Composer, Int) -> Unit)(composer, 0)
}

@Composable
fun VariantImageTile(bitmap: Bitmap, selected: Boolean, tint: Color, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // aspectRatio(1f) sets the height from the width, so the tile stays square in any grid column.
    OutlinedCard(
        onClick = onClick,
        modifier = modifier.aspectRatio(1f),
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) tint else Color.Gray.copy(alpha = 0.3f)),
    ) {
        // The image and its selection scrim are app/gallery's CardOrAppBarContent kind 0, run
        // with this composer.
        Box(Modifier.fillMaxSize()) { CardOrAppBarContent(bitmap, selected, tint, 0)(this, currentComposer, 0) }
    }
}

@Composable
fun TextOptionCard(text: String, onClick: () -> Unit, modifier: Modifier = Modifier, selected: Boolean, tint: Color) {
    // The border rule matches the image tile, so both kinds of choice mark selection alike.
    OutlinedCard(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(if (selected) 2.dp else 1.dp, if (selected) tint else Color.Gray.copy(alpha = 0.3f)),
    ) {
        // Unselected text uses Color.Unspecified, so it falls back to the colour from the style or
        // the card's content.
        Text(
            text = text,
            color = if (selected) tint else Color.Unspecified,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall,
            modifier = Modifier.padding(12.dp)
        )
    }
}

@Composable
fun LabeledImageCard(bitmap: Bitmap, title: String, subtitle: String, label: String, tint: Color, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // fillMaxWidth is appended to the caller's modifier, so the card always spans its parent's
    // width.
    OutlinedCard(onClick = onClick, modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(8.dp)) {
        Row(Modifier.padding(8.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
            // The image is a 64 dp square: Crop fills it, cutting off overflow, and clip rounds
            // its corners; the title doubles as its accessibility description.
            Image(
                bitmap = bitmap.asImageBitmap(),
                contentDescription = title,
                modifier = Modifier.size(64.dp).clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
            // weight(1f) gives the texts all width left over, keeping the label at the row's end.
            Column(Modifier.weight(1f)) {
                Text(title, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleSmall)
                Text(subtitle, style = MaterialTheme.typography.bodySmall)
            }
            // Only the label takes the tint; title and subtitle use the theme's colours.
            Text(label, color = tint, style = MaterialTheme.typography.labelSmall)
        }
    }
}
