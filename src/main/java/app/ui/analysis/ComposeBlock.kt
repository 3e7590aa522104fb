/*
 * Renders one of several small UI fragments chosen by index: symbol chips, release-mode content,
 * emotion chips, a logout section, two error texts, a button label or a payment-method icon.
 * Implementing the composable function type lets an instance stand in wherever a one-argument
 * content lambda is expected, with data carrying an untyped payload. Each branch casts data to the
 * type it needs, so the caller must pair index and payload correctly, or a ClassCastException is
 * thrown during composition. No state is kept between calls, so each recomposition reads data
 * again.
 */
package app.ui.analysis

import accessibility.paymentMethodSemantics
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text as MaterialText
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.galveren.app.core.data.model.Analysis
import com.galveren.app.core.data.model.DreamSymbol
import com.galveren.app.core.data.model.ReleaseConfig
import com.galveren.app.core.data.model.ReleaseMode
import dimens.PaymentMethodRowDimens
import app.data.FontRequestCallback
import icons.PaymentIcons
import model.ReleaseContentModel
import payment.PaymentMethodRowButton
import paywall.PaywallViewModel
import screens.LogoutSection
import app.subscription.MapUtils
import strings.PaymentMethodItem
import strings.PaymentMethodParams
import ui.theme.ColorPalette
import ui.theme.SpacingTokens
import typography.TextStyleToken
import typography.TypographyTokens

// The index selects which content block is rendered; the argument is the caller's scope.
class ComposeBlock(
    val data: Any?,
    val index: Int,
) : @Composable (Any?) -> Unit {
    @Composable
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                // The cast requires an ArrayList specifically, not just any List. An empty list
                // emits nothing.
                val symbols = data as ArrayList<DreamSymbol>
                // The chips are emitted straight into the caller's layout with no wrapping
                // container, so the caller's scope decides how they are arranged and wrapped.
                symbols.forEach { symbol ->
                    Box(
                        modifier = Modifier
                            .background(
                                ColorPalette.glowCyan.copy(alpha = 0.2f),
                                RoundedCornerShape(100),
                            )
                            .padding(horizontal = 12.dp, vertical = 4.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = symbol.symbol,
                            color = ColorPalette.glowCyan,
                            fontSize = SpacingTokens.space12,
                            fontWeight = FontWeight.p,
                            lineHeight = SpacingTokens.chipLineHeight,
                        )
                    }
                }
            }

            1 -> {
                val parameters = data as ReleaseContentModel
                // The zero spacing leaves all vertical gaps to the mode-specific content.
                androidx.compose.foundation.layout.Column(
                    modifier = Modifier.padding(horizontal = 24.dp, vertical = 28.dp),
                    verticalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(0.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The release mode is read during composition, and the mode alone picks which
                    // of the three content builders receives the same parameters.
                    when (ReleaseConfig.mode) {
                        ReleaseMode.PRIVATE -> MapUtils.PrivateModeContent(parameters)
                        ReleaseMode.BETA -> MapUtils.BetaModeContent(parameters)
                        ReleaseMode.PUBLIC -> MapUtils.PublicModeContent(parameters)
                    }
                }
            }

            2 -> {
                val analysis = data as Analysis
                // Chips take their colours from this list in turn, so the list size sets the cycle
                // length.
                val emotionColors = listOf(
                    ColorPalette.warning,
                    androidx.compose.ui.graphics.Color(0xFFF093FB),
                    androidx.compose.ui.graphics.Color(0xFF4ECDC4),
                    androidx.compose.ui.graphics.Color(0xFF7B9FF5)
                )
                // The colour index wraps with modulo: with four colours, emotions at i = 0 and i =
                // 4 share the first colour. An empty list emits nothing.
                analysis.coreEmotions.forEachIndexed { i, emotion ->
                    Box(
                        modifier = Modifier
                            .clip(RoundedCornerShape(100))
                            .background(
                                emotionColors[i % emotionColors.size].copy(alpha = 0.2f),
                                RectangleShape
                            )
                            .padding(horizontal = 14.dp, vertical = 6.dp),
                        contentAlignment = Alignment.Center
                    ) {
                        // The text uses the full-strength colour from the same slot as the chip's
                        // translucent background, so text and chip always match.
                        Text(
                            text = emotion,
                            color = emotionColors[i % emotionColors.size],
                            fontSize = SpacingTokens.space12,
                            fontWeight = FontWeight.p,
                            lineHeight = SpacingTokens.chipLineHeight,
                        )
                    }
                }
            }

            // The payload must be the callback that the logout section receives.
            3 -> LogoutSection(data as () -> Unit)
            4 -> {
                // A null message resolves to null here. The error text is still placed, with an
                // empty string, so its test tag stays findable.
                val errorMessage = (data as PaywallViewModel).errorMessage?.resolve(LocalContext.current)
                FontRequestCallback.ErrorText(
                    text = errorMessage ?: "",
                    modifier = Modifier
                        .testTag("verification_error_tag")
                        .fillMaxWidth(),
                    null,
                )
            }

            5 -> {
                // A nullable cast, so a null payload is accepted rather than throwing.
                val errorMessage = data as PaymentMethodParams?
                if (errorMessage != null) {
                    // Unlike index 4, nothing is rendered when there is no error, and the top
                    // padding separates it from the content above.
                    FontRequestCallback.ErrorText(
                        text = errorMessage.resolve(LocalContext.current),
                        modifier = Modifier
                            .testTag("wallet_screen_error_tag")
                            .fillMaxWidth()
                            .padding(top = 16.dp),
                        null,
                    )
                }
            }

            6 -> {
                // The label is resolved with the current context, so it follows that context's
                // configuration.
                val adTitle = (data as PaymentMethodItem).resolveLabel(LocalContext.current)
                // The colour's alpha comes from the ambient content alpha, so an enclosing
                // provider can dim the label.
                MaterialText(
                    text = adTitle,
                    color = MaterialTheme.colors.c().copy(alpha = LocalContentAlpha.current),
                    style = TypographyTokens.textStyle(TextStyleToken.ButtonLabel),
                )
            }

            else -> {
                // Every index outside 0 to 6, negatives included, reaches this branch and must
                // carry a PaymentMethodRowButton.
                val config = data as PaymentMethodRowButton
                val analysisCard = config.paymentMethod.card
                // The title is null when the payment method has no card, and that null is what the
                // semantics modifier receives.
                val title = analysisCard?.label
                // The icon's size comes from the row dimension constants, so every row's icon has
                // the same size whatever image is resolved.
                PaymentIcons.PaymentMethodIcon(
                    oa.J_2.B(config.paymentMethod, true, null, 2),
                    null,
                    Alignment.n,
                    Modifier
                        .height(PaymentMethodRowDimens.iconHeight)
                        .width(PaymentMethodRowDimens.iconWidth)
                        .paymentMethodSemantics(title),
                )
            }
        }
    }
}
