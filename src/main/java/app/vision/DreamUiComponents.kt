/*
 * Compose pieces for the vision flow: a card showing a generated bitmap with an optional badge and
 * a share button, a screen that loads a dream through DreamViewModel and shows either a spinner or
 * VisionContent, and a selectable emotion chip. EnrichmentScreen is the only stateful part: it
 * collects the view model's state, asks for a load per dreamId and reads a hint flag from
 * UserPrefsRepository once. GeneratedImageCard and EmotionChip render purely from their parameters
 * and report taps through callbacks. A private map holds accent colors keyed by lowercase emotion
 * names, so other casing or unlisted names get null from a lookup.
 */
package app.vision

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import android.graphics.Bitmap
import app.subscription.AppBackground
import ui.theme.AppFonts
import ui.theme.ColorPalette
import com.galveren.app.core.util.UserPrefsRepository
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * Stateless card: asImageBitmap runs on every composition of this function, and the share tap goes
 * straight to onShareClick with no extra handling.
 */
@Composable
fun GeneratedImageCard(
    bitmap: Bitmap,
    onShareClick: () -> Unit,
    badgeLabel: String?
) {
    // Clip comes before background so the translucent fill follows the 16dp rounded corners; with
    // the order swapped the fill would paint square corners.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Color.White.copy(alpha = 0.06f))
    ) {
        Box {
            // aspectRatio(1f) with Crop forces a square, so a non-square bitmap is scaled to fill
            // it and the overflow is trimmed; only the top corners are rounded because the share
            // row sits below the image.
            Image(
                bitmap = bitmap.asImageBitmap(),
                // content description string resource
                contentDescription = stringResource(2131886260),
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(1f)
                    .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)),
                contentScale = ContentScale.Crop
            )
            // A null label hides the badge, while an empty string still shows the pill with just
            // its prefix glyph.
            if (badgeLabel != null) {
                // Declared after the Image in the same Box, so it draws on top; the first padding
                // insets the pill 8dp from the corner, and the second pads the text inside the
                // dark background.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomStart)
                        .padding(8.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(Color.Black.copy(alpha = 0.6f))
                        .padding(horizontal = 7.dp, vertical = 3.dp)
                ) {
                    Text(
                        text = "\u2726 $badgeLabel",
                        color = Color(0xFF9D6FFF),
                        fontSize = 11.sp,
                        fontWeight = FontWeight.Normal
                    )
                }
            }
        }
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp, vertical = 4.dp),
            contentAlignment = Alignment.CenterEnd
        ) {
            // CenterEnd in the parent Box pushes this 36dp button to the trailing edge of the row.
            IconButton(
                onClick = onShareClick,
                modifier = Modifier.size(36.dp)
            ) {
                Icon(Icons.Default.Share, contentDescription = null)
            }
        }
    }
}

@Composable
fun EnrichmentScreen(
    dreamId: String,
    onComplete: () -> Unit,
    onBack: () -> Unit,
    onNavigate: (String) -> Unit,
    viewModel: DreamViewModel = koinViewModel()
) {
    // Recomposes the screen each time the view model's state flow emits.
    val uiState by viewModel.state.collectAsState()
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val userPrefs = koinInject<UserPrefsRepository>()
    val scope = rememberCoroutineScope()
    var showHint by remember { mutableStateOf(false) }

    // Keyed on Unit, so it runs once when the screen enters composition; showHint stays false
    // until the preference read finishes and turns true only if the hint has not been seen.
    LaunchedEffect(Unit) {
        showHint = !userPrefs.hasSeenEnrichmentHint()
    }

    // Keyed on dreamId: a new id cancels the running effect and loads again, while recompositions
    // with the same id do not reload.
    LaunchedEffect(dreamId) {
        viewModel.load(dreamId)
    }

    AppBackground(modifier = Modifier.fillMaxSize()) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            contentAlignment = Alignment.Center
        ) {
            // Either flag being true shows only the spinner; content appears when both are false,
            // and its callback restarts generation for this same dreamId.
            if (uiState.isLoading || uiState.isGenerating) CircularProgressIndicator()
            else VisionContent(uiState, scrollState) { viewModel.startVisionGeneration(dreamId) }
        }
    }
}

/**
 * Stateless chip whose look comes from selected and usePureWhiteSelected; taps are only forwarded
 * to onClick and never change the chip's own state.
 */
@Composable
fun EmotionChip(
    icon: ImageVector,
    label: String,
    color: Color,
    selected: Boolean,
    usePureWhiteSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // usePureWhiteSelected switches the chip to its green check style
    val checkedColor = Color(0xFF4CAF50)
    // Example: selected=true with usePureWhiteSelected=false borders the default gradient in
    // color; usePureWhiteSelected=true overrides selected and moves the border, gradient, icon and
    // text to checkedColor.
    val accentColor = if (usePureWhiteSelected) checkedColor else color
    val highlighted = selected || usePureWhiteSelected
    val gradientColors = if (usePureWhiteSelected) {
        listOf(Color(0xFF0A1F0A), Color(0xFF0F2A0F))
    } else {
        listOf(Color(0xFF0F1035), Color(0xFF161B4A))
    }
    // Border comes after background so it draws over the gradient, and clickable comes before
    // padding so the whole padded area takes taps and the ripple stays inside the clipped corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(Brush.verticalGradient(gradientColors))
            .then(if (highlighted) Modifier.border(2.dp, accentColor, RoundedCornerShape(16.dp)) else Modifier)
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 16.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The 48dp circle tints with the accent at 15% alpha and adds a half-alpha ring only
            // when highlighted.
            Box(
                modifier = Modifier
                    .size(48.dp)
                    .clip(CircleShape)
                    .background(
                        if (usePureWhiteSelected) checkedColor.copy(alpha = 0.15f) else color.copy(alpha = 0.15f)
                    )
                    .then(
                        if (highlighted) Modifier.border(1.5.dp, accentColor.copy(alpha = 0.5f), CircleShape)
                        else Modifier
                    ),
                contentAlignment = Alignment.Center
            ) {
                // In the check style the icon parameter is ignored, and the check is shown in its
                // place.
                if (usePureWhiteSelected) {
                    Icon(
                        Icons.Default.Check,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = checkedColor
                    )
                } else {
                    Icon(
                        icon,
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = color
                    )
                }
            }
            Text(
                text = label,
                color = if (usePureWhiteSelected) checkedColor else ColorPalette.white,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                fontFamily = AppFonts.primary,
                textAlign = TextAlign.Center
            )
        }
    }
}

// Accent color per emotion
private val emotionColors = mapOf(
    "joy" to Color(0xFFFFD700),
    "trust" to Color(0xFF43E5BC),
    "fear" to Color(0xFF4A6CF7),
    "surprise" to Color(0xFFB89BFF),
    "sadness" to Color(0xFF6B8FD4),
    "disgust" to Color(0xFFA8B800),
    "anger" to Color(0xFFFF4757),
    "anticipation" to Color(0xFFFF8C42),
    "neutral" to Color(0xFF8E99A4)
)
