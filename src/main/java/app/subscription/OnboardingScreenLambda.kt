/*
 * Draws the premium subscription card: an emoji header, title, subtitle, description, five feature
 * rows, an auto-renewal note dated thirty days ahead, and a ScreenLayout action bound to the
 * captured dispatcher. invoke wraps draw in a lambda, casts it to a two-argument function and
 * calls it with the given composer and flags. Kind 0 renders the card directly, while any other
 * kind hands a kind 0 instance, wrapped as a composableLambda, to AppTheme. Both branches apply
 * the same skip test.
 */
package app.subscription

import app.analysis.ActionDispatcher
import app.ui.common.AppTheme
import androidx.compose.runtime.currentComposer
import ui.theme.AppColors
import ui.theme.ColorPalette
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.galveren.app.R
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

/**
 * Карточка премиум-подписки: заголовок, список возможностей, дата автопродления и кнопка.
 * [kind] 0 рисует саму карточку, иначе она оборачивается в тему приложения.
 */
class OnboardingScreenLambda(val state: ActionDispatcher, val kind: Int) : Function2<Composer, Int, Unit> {
    /** Lowered code gets no @Composable: the card is drawn by [draw] inside a composable lambda. */
    override fun invoke(p1: Composer, p2: Int) {
        val content: @Composable () -> Unit = { draw(currentComposer, p2) }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit)(p1, p2)
    }

    /**
     * Rendering runs unless bits 0, 1 and 3 of the changed mask equal exactly 2 while the composer
     * is skipping. For example, p2 = 2 gives 2 and 0xb = 2 and may skip, while p2 = 3 gives 3 and
     * always draws.
     */
    @Composable
    fun draw(p1: Composer, p2: Int) {
        when (kind) {
            // The remembered date is formatted once when the card enters composition and is reused
            // on recompositions, so it stays fixed while the card is shown. It uses the device
            // zone.
            0 -> if ((p2 and 0xb) != 2 || !p1.skipping) {
                // Дата автопродления: через 30 дней от текущего момента
                val end = remember { DateTimeFormatter.ofPattern("dd.MM.yyyy").withZone(ZoneId.systemDefault()).format(Instant.now().plus(30, ChronoUnit.DAYS)) }
                // Clip comes before background, so the rectangular background is cut to the 24dp
                // rounded corners. Padding after background keeps the 24dp inset inside the
                // colored area.
                Box(Modifier.fillMaxWidth(0.9f).clip(RoundedCornerShape(24.dp)).background(AppColors.cardBackground, RectangleShape).padding(24.dp), contentAlignment = Alignment.Center) {
                    Column(verticalArrangement = Arrangement.spacedBy(0.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Text("🌟", fontSize = 48.sp, textAlign = TextAlign.Center)
                        Spacer(Modifier.height(12.dp))
                        Text(stringResource(R.string.premium_hero_title), Modifier.fillMaxWidth(), ColorPalette.white, fontSize = 20.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
                        Spacer(Modifier.height(12.dp))
                        Text(stringResource(R.string.premium_title_subtitle), color = ColorPalette.paleLilac, fontSize = 14.sp, textAlign = TextAlign.Center, lineHeight = 20.sp)
                        Spacer(Modifier.height(16.dp))
                        Text(stringResource(R.string.premium_description), Modifier.fillMaxWidth(), ColorPalette.white.copy(alpha = 0.9f), fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                        Spacer(Modifier.height(8.dp))
                        Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                            // Each pair becomes one row of emoji and localized text, in list
                            // order, so adding a pair here adds a row to the card.
                            listOf("✨" to R.string.action_deep_interpretations, "🎨" to R.string.feature_galleries, "🫀" to R.string.feature_resilience, "📊" to R.string.feature_charts, "♾️" to R.string.feature_unlimited).forEach { (e, r) ->
                                Row(Modifier.fillMaxWidth(), Arrangement.spacedBy(10.dp), Alignment.CenterVertically) { Text(e, fontSize = 15.sp); Text(stringResource(r), color = ColorPalette.white.copy(alpha = 0.85f), fontSize = 13.sp) }
                            }
                        }
                        Spacer(Modifier.height(12.dp))
                        // The remembered end date is passed as the format argument of the renewal
                        // note.
                        Text(stringResource(R.string.auto_renewal_note_auto, end), color = ColorPalette.paleLilac.copy(alpha = 0.7f), fontSize = 11.sp, textAlign = TextAlign.Center, lineHeight = 16.sp)
                        Spacer(Modifier.height(20.dp))
                        ScreenLayout(stringResource(R.string.action_open_profile), state, Modifier.fillMaxWidth())
                    }
                }
            } else {
                // Skipping keeps this group's previously emitted content in place.
                p1.skipToGroupEnd()
            }
            else -> if ((p2 and 0xb) != 2 || !p1.skipping) {
                // The inner lambda is a new kind 0 instance with the same state, so the themed
                // path draws the same card as the direct path.
                AppTheme(composableLambda(p1, 2112651995, true, OnboardingScreenLambda(state, 0)), p1, 6)
            } else {
                p1.skipToGroupEnd()
            }
        }
    }
}
