package app.ui.profile

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.outlined.NightsStay
import androidx.compose.material.icons.outlined.Stars
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.components.ProfileActionCard
import app.ui.components.ScrollToTopButton
import app.ui.components.shaped
import app.ui.icons.NotificationsIcon
import app.ui.icons.PrivacyIcon
import app.ui.icons.ProfileIcon
import ui.theme.GalverenColors
import ui.theme.GalverenPalette
import ui.theme.GalverenTextSizes

/**
 * Scrollable profile content drawn inside GalverenGradientBackground.
 */
class ProfileContent(
    val gradient: ScrollState,
    val colors: GalverenColors,
    val avatarClick: () -> Unit,
    val editClick: () -> Unit,
    val username: String,
    val email: String,
    val settingsClick: () -> Unit,
    val privacyClick: () -> Unit,
    val notificationsClick: () -> Unit,
    val helpClick: () -> Unit
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        // The same ScrollState drives both the column's scroll and ScrollToTopButton, so the
        // button and the list always agree on position. The scope parameter is never used, so the
        // layout does not depend on the enclosing BoxScope.
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // verticalScroll comes before padding, so the 20.dp and 24.dp insets scroll with the
            // content instead of staying fixed around the viewport. spacedBy(24.dp) adds a gap
            // only between sections, never before the first or after the last.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(gradient)
                    .padding(horizontal = 20.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.spacedBy(24.dp)
            ) {
                // Header with the profile button
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    Column {
                        Text(
                            text = username,
                            color = colors.textPrimary,
                            fontSize = GalverenTextSizes.label,
                            fontWeight = FontWeight.Bold,
                            letterSpacing = 1.sp,
                            lineHeight = GalverenTextSizes.labelLineHeight,
                            style = MaterialTheme.typography.labelMedium
                        )

                        Spacer(modifier = Modifier.height(4.dp))

                        // The email is passed as a format argument to the string resource, so the
                        // resource decides where the address sits in the sentence.
                        Text(
                            text = stringResource(2131886464, email),
                            color = colors.textCaption,
                            fontSize = GalverenTextSizes.subtitle,
                            fontWeight = FontWeight.ExtraBold,
                            lineHeight = GalverenTextSizes.subtitleLineHeight,
                            style = MaterialTheme.typography.displaySmall
                        )

                        Text(
                            text = stringResource(2131886467),
                            color = colors.textPrimary,
                            fontSize = 16.sp,
                            style = MaterialTheme.typography.bodyLarge
                        )
                    }

                    // clip is applied before background and clickable, so both the fill and the
                    // touch ripple stay within the 12.dp rounded corners. Tapping this box calls
                    // editClick, not avatarClick.
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .clip(RoundedCornerShape(12.dp))
                            .background(Color(0xFF1A1040))
                            .clickable(onClick = editClick)
                            .shaped(RoundedCornerShape(12.dp)),
                        contentAlignment = Alignment.Center
                    ) {
                        // The tint is fixed and not taken from colors, so this icon does not
                        // change with the theme colors passed in.
                        Icon(
                            imageVector = ProfileIcon,
                            contentDescription = "Profil",
                            modifier = Modifier.size(22.dp),
                            tint = Color(0xFFBB86FC)
                        )
                    }
                }

                // Rating
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp))
                        .background(colors.cardBackground)
                        .padding(16.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Text(
                            text = "⭐⭐⭐",
                            fontSize = 20.sp
                        )

                        // The count and the format argument are both 3, which matches the three
                        // stars drawn beside this text. If the star string changes, change both
                        // numbers together, or the plural form and the shown number will stop
                        // matching it.
                        Text(
                            text = pluralStringResource(2131755008, 3, 3),
                            color = colors.textCaption,
                            fontSize = GalverenTextSizes.caption,
                            lineHeight = GalverenTextSizes.captionLineHeight,
                            style = MaterialTheme.typography.bodyMedium
                        )
                    }
                }

                // Action cards, two per row
                Column(
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Each card in a row takes weight(1f), which splits the width left after
                        // the 16.dp gap evenly between the two. On a 360.dp screen with 20.dp side
                        // padding, each card is (360 - 40 - 16) / 2 = 152.dp wide.
                        ProfileActionCard(
                            Icons.Outlined.NightsStay,
                            stringResource(2131886461),
                            listOf(Color(0xFFFF6B6B), Color(0xFFEE5A6F)),
                            settingsClick,
                            Modifier.weight(1f)
                        )
                        // This has the same weight(1f) as its neighbour. Giving the cards
                        // different weights would make them different widths.
                        ProfileActionCard(
                            PrivacyIcon,
                            stringResource(2131886462),
                            listOf(Color(0xFF4ECDC4), Color(0xFF44A08D)),
                            privacyClick,
                            Modifier.weight(1f)
                        )
                    }

                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // This second row mirrors the first so the four cards form an even 2×2
                        // grid.
                        ProfileActionCard(
                            NotificationsIcon,
                            stringResource(2131886460),
                            listOf(Color(0xFF667EEA), Color(0xFF764BA2)),
                            notificationsClick,
                            Modifier.weight(1f)
                        )
                        // This card calls helpClick, so it is the only entry point to help in this
                        // layout.
                        ProfileActionCard(
                            Icons.Outlined.Stars,
                            stringResource(2131886463),
                            listOf(Color(0xFFF093FB), Color(0xFFF5576C)),
                            helpClick,
                            Modifier.weight(1f)
                        )
                    }
                }

                // Add card
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(24.dp))
                        .background(Brush.linearGradient(listOf(Color(0xFF161B4A), Color(0xFF3A3A5F))))
                        .clickable(onClick = avatarClick)
                        .shaped(RoundedCornerShape(24.dp))
                        .padding(20.dp)
                ) {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(16.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The 64.dp tile holds a 32.dp icon, which leaves 16.dp of margin on each
                        // side once the icon is centred.
                        Box(
                            modifier = Modifier
                                .size(64.dp)
                                .clip(RoundedCornerShape(16.dp))
                                .background(GalverenPalette.iconContainer),
                            contentAlignment = Alignment.Center
                        ) {
                            // This icon has a contentDescription because it is the only visual cue
                            // for the add action on this card.
                            Icon(
                                imageVector = Icons.Filled.Add,
                                contentDescription = stringResource(2131886255),
                                modifier = Modifier.size(32.dp),
                                tint = GalverenPalette.onCard
                            )
                        }

                        Column {
                            Text(
                                text = stringResource(2131886466),
                                color = GalverenPalette.onCard,
                                fontSize = GalverenTextSizes.cardTitle,
                                fontWeight = FontWeight.SemiBold,
                                lineHeight = GalverenTextSizes.cardTitleLineHeight,
                                style = MaterialTheme.typography.titleLarge
                            )

                            Text(
                                text = stringResource(2131886465),
                                color = GalverenPalette.subtleText,
                                fontSize = GalverenTextSizes.caption,
                                lineHeight = GalverenTextSizes.captionLineHeight,
                                style = MaterialTheme.typography.bodyMedium
                            )
                        }
                    }
                }

                // The alpha of 0.3f on a dark color makes this wordmark faint. It sits last in the
                // column, so it only appears after scrolling to the bottom.
                Text(
                    text = "GALVEREN",
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .alpha(0.3f),
                    color = Color(0xFF0D0E2A),
                    fontSize = GalverenTextSizes.brand,
                    fontWeight = FontWeight.SemiBold,
                    letterSpacing = 4.sp,
                    lineHeight = GalverenTextSizes.brandLineHeight,
                    style = MaterialTheme.typography.displaySmall
                )
            }

            // Declared after the Column so it is drawn on top of the scrolling content. The 96.dp
            // bottom padding keeps it clear of anything along the bottom edge, and it shares the
            // gradient ScrollState with the list above.
            ScrollToTopButton(
                gradient,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 16.dp, bottom = 96.dp)
            )
        }
    }
}
