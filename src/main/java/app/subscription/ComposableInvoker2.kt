/*
 * Replays one of twenty-six composable calls on a captured receiver, so one object of this class
 * can redraw whichever screen or row it was built for. The kind number picks the branch, captured
 * is cast to that branch's receiver type, and the Composer from invoke is passed on with flags
 * rebuilt from the stored changed mask. Kind and captured must be created as a matching pair,
 * because a mismatch fails at the cast.
 */
package app.subscription

import D.B0_2
import app.analysis.ActionDispatcher
import app.analysis.sections.ResilienceRow
import app.analysis.sections.StressPeakRow
import app.analysis.sections.showSymbolAnalysis
import app.billing.PlanState
import app.billing.ProductState
import app.checkout.CheckoutState
import app.consent.ConsentState
import app.data.PaymentMethodParams
import app.dream.data.DreamViewModel
import app.dream.state.UiStateHolder
import app.items.ItemState
import app.legend.LegendState
import app.profile.ProfileState
import app.reminder.ReminderContent
import app.reminder.ReminderScreen
import inputaddress.ReminderViewModel
import app.reminder.data.ReminderState
import app.result.ResultState
import app.ui.common.SymbolList
import app.ui.consent.ConsentContent
import app.ui.consent.PollingContent
import app.ui.links.LinksButton
import app.ui.payment.compose.PaymentSheetViewModel
import ui.payment.compose.PollingStatus
import app.ui.screens.CheckoutContent
import app.ui.screens.DreamScreen
import app.ui.screens.ItemContent
import app.ui.screens.OptionList
import app.ui.screens.PaymentMethodContent
import app.ui.screens.PlanContent
import app.ui.screens.ProductContent
import app.ui.screens.ProfileContent
import app.ui.screens.UiStateContent
import app.ui.scroll.ListContent
import app.ui.scroll.ScrollContent
import app.ui.sheet.PaymentSheetScreen
import app.vision.VisionIntroPage
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.galveren.app.core.data.model.Resilience
import com.galveren.app.core.data.model.StressPeak
import com.galveren.app.core.data.model.SymbolAnalysis

/** Повторно вызывает composable-функцию с захваченным аргументом; [kind] выбирает функцию. */
class ComposableInvoker2(val captured: Any, val changed: Int, val kind: Int) : Function2<Composer, Int, Unit> {
    /**
     * The incoming p2 is never read. Every branch derives its flags from changed, so the value
     * stored at construction decides how the callee treats its inputs on each replay.
     */
    override fun invoke(p1: Composer, p2: Int) {
        // Kinds 0 through 24 each have their own branch. Any other value, including negative ones
        // or 25 and above, lands in the else branch and expects a PaymentSheetViewModel.
        when (kind) {
            // Changed or 1 sets the lowest bit, which the Compose runtime reads as a forced call.
            // For example, a stored changed of 6 becomes 7, and updateChangedFlags then adjusts
            // the remaining bits before the callee sees them.
            0 -> (captured as ActionDispatcher).ContentContainer(p1, updateChangedFlags(changed or 1))
            // Kinds 0 and 1 share the ActionDispatcher receiver but call different functions, so
            // the kind number, not the captured type, selects what is drawn.
            1 -> (captured as ActionDispatcher).PaywallSheet(p1, updateChangedFlags(changed or 1))
            2 -> (captured as ResultState).ResultContent(p1, updateChangedFlags(changed or 1))
            // The cast to List<*> only confirms that the object is a List. Element types are not
            // checked at this cast.
            3 -> (captured as List<*>).SymbolList(p1, updateChangedFlags(changed or 1))
            4 -> (captured as LegendState).LegendSection(p1, updateChangedFlags(changed or 1))
            5 -> (captured as VisionIntroPage).LegendItem(p1, updateChangedFlags(changed or 1))
            6 -> (captured as SymbolAnalysis).showSymbolAnalysis(p1, updateChangedFlags(changed or 1))
            7 -> (captured as Resilience).ResilienceRow(p1, updateChangedFlags(changed or 1))
            8 -> (captured as StressPeak).StressPeakRow(p1, updateChangedFlags(changed or 1))
            9 -> (captured as ReminderViewModel).ReminderScreen(p1, updateChangedFlags(changed or 1))
            10 -> (captured as ReminderState).ReminderContent(p1, updateChangedFlags(changed or 1))
            11 -> (captured as androidx.compose.foundation.ScrollState).ScrollContent(p1, updateChangedFlags(changed or 1))
            12 -> (captured as androidx.compose.foundation.lazy.LazyListState).ListContent(p1, updateChangedFlags(changed or 1))
            13 -> (captured as B0_2).LinksButton(p1, updateChangedFlags(changed or 1))
            14 -> (captured as ConsentState).ConsentContent(p1, updateChangedFlags(changed or 1))
            15 -> (captured as ProfileState).ProfileContent(p1, updateChangedFlags(changed or 1))
            // Likewise, Function1<*, *> only confirms a one-argument function. Its parameter and
            // result types are not checked here.
            16 -> (captured as Function1<*, *>).OptionList(p1, updateChangedFlags(changed or 1))
            17 -> (captured as DreamViewModel).DreamScreen(p1, updateChangedFlags(changed or 1))
            18 -> (captured as UiStateHolder).UiStateContent(p1, updateChangedFlags(changed or 1))
            19 -> (captured as PollingStatus).PollingContent(p1, updateChangedFlags(changed or 1))
            20 -> (captured as PaymentMethodParams).PaymentMethodContent(p1, updateChangedFlags(changed or 1))
            21 -> (captured as PlanState).PlanContent(p1, updateChangedFlags(changed or 1))
            22 -> (captured as CheckoutState).CheckoutContent(p1, updateChangedFlags(changed or 1))
            23 -> (captured as ProductState).ProductContent(p1, updateChangedFlags(changed or 1))
            24 -> (captured as ItemState).ItemContent(p1, updateChangedFlags(changed or 1))
            else -> (captured as PaymentSheetViewModel).PaymentSheetScreen(p1, updateChangedFlags(changed or 1))
        }
    }
}
