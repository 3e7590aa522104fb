/*
 * Renders a dream analysis and a pre-analysis dialog with Jetpack Compose, taking colors from
 * LocalAppColors. AnalysisContent reads an Analysis and shows a PTSD note, linguistic markers and
 * null hypotheses, and draws nothing when all three are empty. PreflightContent keeps a text input
 * and a growing list of associations in remembered state. The user adds trimmed entries one at a
 * time, and the list is passed with the preflight response to onAnalyze. TextInputSection is the
 * labelled field the dialog uses to collect each entry.
 */
package analysis.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.galveren.app.R
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.LinguisticMarker
import com.galveren.app.core.data.model.NullHypothesis
import com.galveren.app.core.network.dto.AnalyzePreflightResponse
import ui.theme.LocalAppColors

/**
 * The same orange colors the PTSD note text and, at 15% alpha, the box behind it.
 */
val ptsdNoteColor = Color(0xFFFF9800)

/**
 * Three color stops at 0, 0.5 and 1 blend from near-black through dark navy to deep blue.
 */
val gradientBrush = Brush.linearGradient(
    0.0f to Color(0xFF100C1F),
    0.5f to Color(0xFF07112B),
    1.0f to Color(0xFF001A79)
)

/**
 * Analysis panel content: markers, PTSD note, null hypotheses.
 */
@Composable
fun AnalysisContent(
    analysis: Analysis,
) {
    // A blank note counts as absent, so an analysis whose only content is a whitespace note draws
    // nothing at all, not even the header.
    if (analysis.linguisticMarkers.isEmpty() && analysis.nullHypotheses.isEmpty() &&
        analysis.ptsdNote.isNullOrBlank()
    ) {
        return
    }

    val c = LocalAppColors.current

    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp)
    ) {
        // This header is shown whenever any section has content, including when the markers list
        // itself is empty and only hypotheses or a note exist.
        Text(
            text = stringResource(R.string.dream_linguistic_markers).uppercase(),
            color = c.textSecondary,
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold,
            letterSpacing = 1.sp
        )

        // PTSD note
        if (!analysis.ptsdNote.isNullOrBlank()) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(ptsdNoteColor.copy(alpha = 0.15f))
                    .padding(14.dp)
            ) {
                // The not-null assertion depends on the enclosing isNullOrBlank check.
                Text(
                    text = analysis.ptsdNote!!,
                    color = ptsdNoteColor,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal,
                    lineHeight = 20.sp
                )
            }
        }

        // Linguistic markers
        analysis.linguisticMarkers.forEach { marker: LinguisticMarker ->
            Column(
                verticalArrangement = Arrangement.spacedBy(2.dp)
            ) {
                Text(
                    text = marker.marker,
                    color = c.textPrimary,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.Bold
                )
                // Blank anchors are treated like null, so an empty pair of quotes is never drawn.
                val textAnchor = marker.textAnchor?.takeIf { it.isNotBlank() }
                if (textAnchor != null) {
                    // The anchor is wrapped in literal double quotes, e.g. the door is shown as
                    // "the door".
                    Text(
                        text = "\"$textAnchor\"",
                        color = c.textSecondary,
                        fontSize = 13.sp,
                        fontStyle = FontStyle.Italic,
                        lineHeight = 19.sp
                    )
                }
                Text(
                    text = marker.observation,
                    color = c.textPrimary,
                    fontSize = 15.sp,
                    lineHeight = 22.sp
                )
            }
        }

        // Null hypotheses
        if (analysis.nullHypotheses.isNotEmpty()) {
            Text(
                text = stringResource(R.string.dream_null_hypotheses).uppercase(),
                color = c.textSecondary,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 1.sp
            )
            // Each hypothesis becomes one line, e.g. hypothesis X, assessment unlikely and note Y
            // render as X (unlikely): Y.
            analysis.nullHypotheses.forEach { h: NullHypothesis ->
                Text(
                    text = "${h.hypothesis} (${h.assessment}): ${h.note}",
                    color = c.textPrimary,
                    fontSize = 15.sp,
                    lineHeight = 22.sp
                )
            }
        }
    }
}

/**
 * Preflight dialog: collects associations before running the analysis.
 */
@Composable
fun PreflightContent(
    preflight: AnalyzePreflightResponse,
    accentColor: Color,
    onAnalyze: (AnalyzePreflightResponse, List<String>) -> Unit,
    onGasStation: () -> Unit,
) {
    val c = LocalAppColors.current
    // Both pieces of state use plain remember, so they survive recomposition but are reset when
    // the dialog leaves composition or the activity is recreated.
    var associationsInput by remember { mutableStateOf("") }
    // A snapshot state list makes each add recompose the list shown below.
    val associations = remember { mutableStateListOf<String>() }

    // Dismissing by back press or an outside tap calls onGasStation, the same callback as the skip
    // button. Turning off the platform width lets the column span the full width.
    Dialog(
        onDismissRequest = onGasStation,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Entries appear in the order they were added, and duplicates are kept.
            associations.forEach { a ->
                Text(
                    text = a,
                    color = c.textPrimary,
                    fontSize = 15.sp,
                    modifier = Modifier.padding(4.dp)
                )
            }

            TextInputSection(
                label = stringResource(id = R.string.dream_associations),
                value = associationsInput,
                onValueChange = { associationsInput = it }
            )

            // The button is disabled for blank input, and onClick repeats the check. Input such as
            // " cat " is stored as "cat", and the field is then cleared.
            Button(
                onClick = {
                    if (associationsInput.isNotBlank()) {
                        associations.add(associationsInput.trim())
                        associationsInput = ""
                    }
                },
                enabled = associationsInput.isNotBlank(),
            ) {
                Text(text = stringResource(id = R.string.dream_associations_add))
            }

            // toList hands the caller a copy rather than the live state list. Text typed but not
            // yet added is not included.
            Button(
                onClick = { onAnalyze(preflight, associations.toList()) },
                colors = ButtonDefaults.buttonColors(containerColor = accentColor),
            ) {
                Text(text = stringResource(id = R.string.dream_run_analysis))
            }

            TextButton(onClick = onGasStation) {
                Text(text = stringResource(id = R.string.auth_button_skip))
            }
        }
    }
}

/**
 * A stateless field: the caller owns value and updates it through onValueChange. It grows from one
 * to four lines, then scrolls within itself.
 */
@Composable
fun TextInputSection(
    label: String,
    value: String,
    onValueChange: (String) -> Unit,
) {
    val c = LocalAppColors.current
    Column(
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Text(
            text = label,
            color = c.textPrimary,
            fontSize = 15.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 21.sp
        )
        TextField(
            value = value,
            onValueChange = onValueChange,
            modifier = Modifier.fillMaxWidth(),
            textStyle = TextStyle(
                color = c.textPrimary,
                fontSize = 15.sp
            ),
            maxLines = 4,
            minLines = 1,
            shape = RoundedCornerShape(10.dp)
        )
    }
}
