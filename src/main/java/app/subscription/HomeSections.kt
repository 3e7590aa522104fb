/*
 * A single composable class renders one of thirteen fixed home-screen fragments, chosen by the
 * integer passed to its constructor; the argument to invoke is never read. The companion object
 * creates one shared instance for each section number from 0 through 12, so callers pick a
 * fragment through a named instance instead of constructing one. Text comes from string resources
 * and colors from ColorPalette, and section 2 nests HomeCardLambdas.cardContent inside a tinted
 * card. Any number outside 0 to 11 falls to the else branch and draws the bonus-days row, so 12
 * and any unexpected value render the same.
 */
package app.subscription

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import ui.theme.ColorPalette
import com.galveren.app.R

// Shared content lambdas; section picks which one this instance renders.
class HomeSections(private val section: Int) : @Composable (Any?) -> Unit {
        /**
         * Each branch emits its UI straight into the caller's layout, and branches with several
         * children wrap them in a Column or Row so they stay grouped as one child.
         */
        @Composable
        override fun invoke(p1: Any?) {

                        when(section)
                        {
                                0-> {
                                    // Header: a large heart emoji above the centered title and
                                    // subtitle, 8dp apart and centered across the full width.
                                    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.fillMaxWidth()) {
                                    Text(
                                            text = "❤️",
                                            fontSize = 52.sp
                                    )

                                    // Same size and weight as the discount title in section 9, so
                                    // the two headings match.
                                    Text(stringResource(R.string.home_title),
                                            color = ColorPalette.white,
                                            fontSize = 24.sp,
                                            fontWeight = a1.z_2.r,
                                            textAlign = TextAlign.Center
                                    )

                                    // A 20sp line height on 14sp text spaces out the wrapped lines
                                    // of the subtitle, and section 10 uses the same style.
                                    Text(stringResource(R.string.home_subtitle),
                                            color = ColorPalette.paleLilac,
                                            fontSize = 14.sp,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 20.sp
                                    )
                                }
                                }
                                1-> {
                                    // No background is set here, so the surface comes from
                                    // whatever container the caller places this column in.
                                    Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
                                    // The emoji is joined to the localized string, so translations
                                    // supply only the text that follows the gift icon.
                                    Text("🎁 ${stringResource(R.string.home_have_gift)}",
                                            color = ColorPalette.cardBrushColor,
                                            fontSize = 16.sp,
                                            fontWeight = a1.z_2.q
                                    )

                                    Text(stringResource(R.string.home_gift_description),
                                            color = ColorPalette.paleLilac,
                                            fontSize = 13.sp,
                                            lineHeight = 18.sp
                                    )
                                }
                                }
                                2-> {
                                    // The card background is the accent color at 12% alpha, a
                                    // faint tint, and its body is HomeCardLambdas.cardContent
                                    // rather than one of these sections.
                                    Card(
                                        colors = CardDefaults.cardColors(containerColor = ColorPalette.cardBrushColor.copy(alpha = 0.12f)),
                                        shape = RoundedCornerShape(16.dp),
                                        content = HomeCardLambdas.cardContent
                                    )
                                }
                                // Sections 3 and 4 draw the identical arrow glyph and differ only
                                // in the companion name that callers use.
                                3-> {
                                    Text("→",
                                            color = ColorPalette.white,
                                            fontSize = 14.sp
                                    )
                                }
                                4-> {
                                    Text("→",
                                            color = ColorPalette.white,
                                            fontSize = 14.sp
                                    )
                                }
                                5-> {
                                    Text(stringResource(R.string.home_learn_more),
                                            color = ColorPalette.paleLilac,
                                            fontSize = 12.sp,
                                            textAlign = TextAlign.Center
                                    )
                                }
                                // The cancel label is the only section drawn in glowCyan, at the
                                // smallest size, 11sp.
                                6-> {
                                    Text(stringResource(R.string.home_later),
                                            color = ColorPalette.glowCyan,
                                            fontSize = 11.sp
                                    )
                                }
                                // Sections 7 and 11 are bare vertical spacers, 12dp and 32dp high,
                                // for separating items in a column.
                                7-> {
                                    Spacer(Modifier.height(12.dp))
                                }
                                8-> {
                                    Text("🎁",
                                            fontSize = 48.sp,
                                            textAlign = TextAlign.Center
                                    )
                                }
                                9-> {
                                    // The string template around a single stringResource call
                                    // gives the same text as the call alone.
                                    Text("${stringResource(R.string.home_discount_20)}",
                                            color = ColorPalette.white,
                                            fontSize = 24.sp,
                                            fontWeight = a1.z_2.r,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 34.sp
                                    )
                                }
                                10-> {
                                    Text(stringResource(R.string.home_loyal_reward),
                                            color = ColorPalette.paleLilac,
                                            fontSize = 14.sp,
                                            textAlign = TextAlign.Center,
                                            lineHeight = 20.sp
                                    )
                                }
                                11-> {
                                    Spacer(Modifier.height(32.dp))
                                }
                                else -> {
                                    // Reached by 12 (giftSection) and by any number not matched
                                    // above; the icon sits on the left and two stacked texts on
                                    // the right, vertically centered, with 12dp gaps and padding.
                                    Row(modifier = Modifier.padding(12.dp), horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                                    Text("🎁",
                                            fontSize = 24.sp
                                    )

                                    Column {
                                    Text(stringResource(R.string.home_bonus_days),
                                            color = ColorPalette.cardBrushColor,
                                            fontSize = 14.sp,
                                            fontWeight = a1.z_2.q
                                    )

                                    Text(stringResource(R.string.home_bonus_days_desc),
                                            color = ColorPalette.paleLilac,
                                            fontSize = 12.sp
                                    )
                                    }
                                }
                                }
                        }

        }
    /**
     * Each instance holds only its section number, so sharing these between composables carries no
     * state from one use to another.
     */
    companion object {
        val headerSection =HomeSections(0)
        val giftCard =HomeSections(1)
        val gradientItem =HomeSections(2)
        val arrowButton =HomeSections(3)
        val secondaryArrowButton =HomeSections(4)
        val learnMoreButton =HomeSections(5)
        val cancelButton =HomeSections(6)
        val smallSpacer =HomeSections(7)
        val giftEmoji =HomeSections(8)
        val titleSection =HomeSections(9)
        val subtitleSection =HomeSections(10)
        val largeSpacer =HomeSections(11)
        val giftSection =HomeSections(12)
    }
}
