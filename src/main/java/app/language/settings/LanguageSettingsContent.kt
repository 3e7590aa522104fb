/*
 * Builds the language settings screens. The two host functions place a caller-supplied Context
 * into LocalContext and then compose LanguageSettingsDialog or LanguagePickerSection, so
 * everything composed below reads that context. LanguagePickerDialogContent draws a rounded panel
 * with four parts: a header holding an image, the title and a dismiss button; a scrolling language
 * list built from the selected code; two link lines that pass the context to openPrimaryLink and
 * openSecondaryLink; and a bottom dismiss bar. Both dismiss controls call the same onDismiss
 * callback.
 */
package app.language.settings

import android.content.Context
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.AppFonts
import ui.theme.ColorPalette
import ui.theme.GalverenTextSizes as TextSizes
import ui.theme.AppColors as ThemeSettings

// Re-provides the given context so the content resolves resources through it.
@Composable
fun LanguageSettingsHost(
    context: Context?,
    theme: ThemeSettings,
    language: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit
) {
    // The context parameter is nullable, but the !! requires a non-null one. A null value throws
    // here, before the dialog is composed.
    CompositionLocalProvider(LocalContext provides context!!) {
        LanguageSettingsDialog(theme, language, onConfirm, onDismiss)
    }
}

/**
 * Does the same as the host above, but takes a non-null context. It passes the title and state
 * through unchanged to LanguagePickerSection.
 */
@Composable
fun LanguagePickerHost(
    context: Context,
    language: String,
    theme: ThemeSettings,
    title: String,
    state: a0.b0_2
) {
    CompositionLocalProvider(LocalContext provides context) {
        LanguagePickerSection(language, theme, title, state)
    }
}

/**
 * The caller owns the dismissal. This function only reports taps through onDismiss and never hides
 * itself.
 */
@Composable
fun LanguagePickerDialogContent(
    selectedCode: String,
    onDismiss: () -> Unit,
    title: String,
    dismissText: String,
    context: Context
) {
    // The panel takes 95% of the available width and 85% of the available height. The clip comes
    // before the background so the fill follows the 20dp rounded corners. With the two swapped,
    // the square background would show past the corners.
    Box(
        modifier = Modifier
            .fillMaxWidth(0.95f)
            .fillMaxHeight(0.85f)
            .clip(RoundedCornerShape(20.dp))
            .background(Color(0xFF0B0D30)),
        contentAlignment = m0.c_2.e
    ) {
        // The column fills the panel's height. That gives the list's weight(1f) a bounded space to
        // share out.
        Column(modifier = Modifier.fillMaxHeight()) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF0F1035))
                    .padding(horizontal = 20.dp, vertical = 14.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = m0.c_2.t
            ) {
                // The contentDescription is null, so accessibility services treat the image as
                // decorative.
                Image(
                    painter = painterResource(2131165322),
                    contentDescription = null,
                    modifier = Modifier
                        .size(36.dp)
                        .clip(RoundedCornerShape(8.dp))
                )
                // The weight makes the title take whatever row width is left. This pushes the
                // dismiss button to the row's end.
                Text(
                    text = title,
                    modifier = Modifier.weight(1f),
                    color = ColorPalette.white,
                    fontSize = 16.sp,
                    fontWeight = a1.z_2.r,
                    fontFamily = AppFonts.primary
                )
                // This is the first of the two dismiss paths. The footer bar below calls the same
                // callback.
                TextButton(onClick = onDismiss) {
                    Text(text = dismissText)
                }
            }
            // The list takes only the height left after the header, the links and the footer, and
            // scrolls inside it. This keeps those parts on screen however many items the list
            // holds.
            LazyColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 20.dp, vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                // languageItems fills the list and receives the selected code to mark the current
                // choice.
                languageItems(selectedCode)
            }
            Spacer(modifier = Modifier.height(16.dp))
            // The clickable sits before the padding, so the 4dp vertical padding counts as part of
            // the tap area.
            Text(
                text = stringResource(2131886469),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { openPrimaryLink(context) }
                    .padding(vertical = 4.dp),
                color = Color(0xFF3184FF),
                fontSize = TextSizes.label,
                fontWeight = a1.z_2.p,
                textAlign = TextAlign.Center
            )
            // This line follows the same layout as the line above, but opens the secondary link
            // with the same context.
            Text(
                text = stringResource(2131887571),
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { openSecondaryLink(context) }
                    .padding(vertical = 4.dp),
                color = Color(0xFF3184FF),
                fontSize = TextSizes.label,
                fontWeight = a1.z_2.p,
                textAlign = TextAlign.Center
            )
            // The whole full-width bar, including its 16dp padding, is one tap target that
            // dismisses.
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(Color(0xFF0F1035))
                    .clickable { onDismiss() }
                    .padding(vertical = 16.dp),
                contentAlignment = m0.c_2.n
            ) {
                Text(
                    text = dismissText,
                    color = ColorPalette.glowCyan,
                    fontSize = 15.sp,
                    fontWeight = a1.z_2.q
                )
            }
        }
    }
}
