/*
 * Implements one function object whose captured values and behaviour are chosen by `kind`. Kind 0
 * draws three animated waves with five particles, 1 builds a DreamViewModel, 2 wraps screen
 * content for a callback, and any other value opens a payment session. Each branch casts the four
 * captured slots and the argument to the types it needs, so a slot holding another type throws
 * ClassCastException when that branch runs.
 */
package app.dream.data

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.actions.ActionRunnable
import app.actions.LaunchBlock
import app.actions.ResultHolder
import app.checkout.CartState
import app.checkout.CheckoutListener
import app.compose.animation.AnimatedFloatDelegate
import app.compose.draw.drawWave
import app.compose.runtime.ComposableLambda
import app.database.dao.AnalysisDaoImpl
import app.database.dao.DreamDaoImpl
import app.database.dao.NotificationDaoImpl
import app.dream.ui.DreamViewModel
import app.koin.CheckoutModel
import app.parcel.GestureEvent
import app.payment.PaymentFactory
import app.payment.PaymentOptions
import app.profile.ProfileStore
import app.service.ServiceScope
import app.settings.SettingsStore
import app.theme.ThemePreferences
import app.ui.analysis.ScreenContentLambda
import com.galveren.app.core.database.entity.AnalysisEntity
import com.galveren.app.core.database.entity.DreamEntity
import com.galveren.app.core.database.entity.PatternEntity
import java.time.LocalDateTime
import kotlin.math.sin
import kotlinx.coroutines.launch

// Shared body for several captured lambdas; `kind` selects which one runs.
class DispatchLambda(val captured0: Any?, val captured1: Any?, val captured2: Any?, val captured3: Any?, val kind: Int) : (Any?) -> Any?
{

	/**
	 * The when is the whole result: branch 1 returns the new view model, and every other branch
	 * returns Unit.
	 */
	override fun invoke(p1: Any?): Any? = when (kind)
		{
			2 -> 
			{
				val event: GestureEvent = p1 as GestureEvent
				// The event and the callbacks from slots 1 to 3 go into ScreenContentLambda; the
				// callback in slot 0 only receives the wrapped content.
				val content = ComposableLambda(true, 1149228160,
					ScreenContentLambda(event, captured1 as Function0<Unit>, captured2 as Function1<String, Unit>,
						captured3 as Function1<Long, Unit>, 6))
				(captured0 as Function1<ComposableLambda, Unit>).invoke(content)
				Unit
			}
			
			1 -> 
			{
				// The creation extras are only type-checked here; every constructor argument comes
				// from the captured scope and callbacks.
				p1 as CreationExtras
				val app: ServiceScope = captured0 as ServiceScope
				val config = app.config
				val themePreferences: ThemePreferences = app.themePreferencesProvider.get() as ThemePreferences
				val settingsStore: SettingsStore = app.settingsStoreProvider.get() as SettingsStore
				val profileStore: ProfileStore = app.profileStoreProvider.get() as ProfileStore
				val savedState = app.savedStateHandle
				val createFlashCard = captured1 as Function1<String, Unit>
				val navigateTo = captured2 as Function1<String, Unit>
				val showUpgrade = captured3 as Function0<Unit>
				DreamViewModel(config, themePreferences, settingsStore, profileStore, savedState, createFlashCard, navigateTo, showUpgrade)
			}
			
			0 -> 
			{
				val drawScope: DrawScope = p1 as DrawScope
				val phase1: AnimatedFloatDelegate = captured0 as AnimatedFloatDelegate
				val phase2: AnimatedFloatDelegate = captured1 as AnimatedFloatDelegate
				val phase3: AnimatedFloatDelegate = captured2 as AnimatedFloatDelegate
				val particleAlpha: AnimatedFloatDelegate = captured3 as AnimatedFloatDelegate
				val w: Float = drawScope.size.width
				val h: Float = drawScope.size.height
				// All three waves share this centre; a height of 200 gives a centre of 100 and a
				// base amplitude of 44, so the second and third waves swing 33 and 24.2.
				val midY: Float = h / 2.0f
				val amplitude: Float = h * 0.22f
				val phase1State = phase1.state
				drawWave(drawScope, w, midY, amplitude, 1.5f, (phase1State.value as Number).toFloat(),
					Color(0xFFFF6B9D).copy(alpha = 0.65f), 2.5f)
				// Later waves get a smaller amplitude and lower alpha, each driven by its own
				// animated phase.
				drawWave(drawScope, w, midY, amplitude * 0.75f, 2.0f, (phase2.state.value as Number).toFloat(),
					Color(0xFF3184FF).copy(alpha = 0.5f), 2.0f)
				drawWave(drawScope, w, midY, amplitude * 0.55f, 2.5f, (phase3.state.value as Number).toFloat(),
					Color(0xFF4ECDC4).copy(alpha = 0.4f), 1.5f)
				// Five particles riding the first wave
				for (i in 0 until 5)
				{
					// Particles sit at the centres of five equal slices: a width of 500 puts x at
					// 50, 150, 250, 350 and 450.
					val x: Float = (i + 0.5f) * w / 5.0f
					// The height reuses the first wave's phase with 1.5 cycles across the width
					// (2π per cycle), offset from the shared centre.
					val y: Float = sin((phase1State.value as Number).toFloat() + x / w * 1.5f * 6.2831855f) * amplitude + midY
					drawScope.drawCircle(
						color = Color.White.copy(alpha = (particleAlpha.state.value as Number).toFloat() * 0.75f),
						radius = 3.0f,
						center = Offset(x, y)
					)
				}
				Unit
			}
			
			else -> 
			{
				// Any kind other than 0, 1 or 2 lands here, and the argument must be the selected
				// payment method code.
				val selectedPaymentMethodCode: String = p1 as String
				val checkout: CheckoutModel = captured0 as CheckoutModel
				val payment = PaymentFactory.createSession(selectedPaymentMethodCode, checkout, captured1 as CartState,
					captured2 as CheckoutListener, captured3 as PaymentOptions)
				val result = ResultHolder(payment, false)
				val processor = checkout.actionProcessor
				val runnable = ActionRunnable(4, processor, result)
				// Only the first dispatch starts the processor's coroutine
				if (!processor.started.getAndSet(true))
				{
					// Later dispatches still create a payment session and runnable above, but
					// nothing launches them from here.
					processor.scope.launch(block = LaunchBlock(runnable, processor, null))
				}
				Unit
			}
		}
}
