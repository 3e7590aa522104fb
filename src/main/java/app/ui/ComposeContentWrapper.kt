/*
 * Holds four untyped argument slots, a changed bitmask and a kind code, so one object can serve as
 * the restart callback for eleven different composables. Each constructor maps its typed
 * parameters onto the four slots and either fixes kind or forwards it. invoke then switches on
 * kind, casts the slots back to the target's parameter types and calls the target with the
 * supplied composer. Slot order and call order differ from kind to kind, so the constructor used
 * and the branch taken must agree on which slot holds what.
 */
package app.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.content.ComposeContent
import app.core.DreamViewModel
import app.dream.DreamScreen
import app.dream.data.SelectorRow
import app.history.HistoryScreen
import app.home.HomeVmState
import app.items.ContentItem
import app.language.LanguageSelection
import app.options.ContentOptions
import app.palette.HistoryVmColors
import app.platform.SubscriptionPlatformActions
import app.records.HistoryVmCallbacks
import app.records.HistoryVmState
import app.results.ResultVmState
import app.screens.ReportScreen
import app.screens.ResultScreen
import app.specs.Specifications
import app.startup.AppStartupHandlerImpl
import app.startup.OnSpecificationResult
import app.subscription.SubscriptionState
import app.widgets.OtpField
import app.widgets.ResultContent
import app.widgets.VisibilityProvider
import com.galveren.app.core.data.model.AnalysisType

// Recomposition callback shared by several composables; kind selects which one is called again.
class ComposeContentWrapper(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val changed: Int,
    private val kind: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Parameters come in the order changed, kind, first, third, second, fourth; each value still
     * lands in the field of the same name, and the trailing Boolean is not stored.
     */
    constructor(
        changed: Int,
        kind: Int,
        first: Any?,
        third: Any?,
        second: Any?,
        fourth: Any?,
        @Suppress("UNUSED_PARAMETER") flag: Boolean,
    ) : this(first, second, third, fourth, changed, kind)

    /**
     * Fixes kind to 8, the VisibilityProvider branch, which passes fourth ahead of third when it
     * calls.
     */
    constructor(
        first: AppStartupHandlerImpl,
        second: OnSpecificationResult,
        fourth: Specifications,
        third: () -> Unit,
        changed: Int,
    ) : this(first, second, third, fourth, changed, 8)

    /**
     * Fixes kind to 9, the ComposeContent branch, which passes the Modifier held in second ahead
     * of the actions held in first.
     */
    constructor(
        second: Modifier,
        first: SubscriptionPlatformActions,
        third: () -> Unit,
        fourth: () -> Unit,
        changed: Int,
    ) : this(first, second, third, fourth, changed, 9)

    /**
     * Types third and fourth as one-argument functions and second as a Modifier, the shape used by
     * kinds 3 and 4; kind itself comes from the caller and is not checked here.
     */
    constructor(
        first: Any?,
        third: Function1<*, *>,
        fourth: Function1<*, *>,
        second: Modifier,
        changed: Int,
        kind: Int,
    ) : this(first, second, third, fourth, changed, kind)

    /**
     * The casts are unchecked against the chosen kind, so a slot holding a value of a different
     * class throws ClassCastException when that branch runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Composer,
        marker: Int,
    ) {
        // Every branch sets bit 0 of the stored mask and passes it through updateChangedFlags, so
        // the target never receives the raw changed value; any kind outside 0 to 9 falls through
        // to ResultContent.
        when (kind) {
            0 -> DreamScreen(
                first as DreamViewModel,
                second as Modifier,
                third as () -> Unit,
                fourth as ComposableLambda,
                composer,
                updateChangedFlags(changed or 1),
            )
            1 -> HistoryScreen(
                first as HistoryVmState,
                second as HistoryVmCallbacks,
                third as () -> Unit,
                fourth as HistoryVmColors,
                composer,
                updateChangedFlags(changed or 1),
            )
            2 -> LanguageSelection(
                first as String,
                second as String,
                third as () -> Unit,
                fourth as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
            // Kinds 3 and 4 pass the Modifier from second last, after the two callbacks held in
            // third and fourth.
            3 -> ResultScreen(
                first as ResultVmState,
                third as (Any?) -> Unit,
                fourth as (Any?) -> Unit,
                second as Modifier,
                composer,
                updateChangedFlags(changed or 1),
            )
            4 -> SelectorRow(
                first as AnalysisType,
                third as (AnalysisType) -> Unit,
                fourth as (AnalysisType) -> Boolean,
                second as Modifier,
                composer,
                updateChangedFlags(changed or 1),
            )
            // Here second holds the middle one-argument callback, not a Modifier.
            5 -> ReportScreen(
                first as HomeVmState,
                third as () -> Unit,
                second as (Any?) -> Unit,
                fourth as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
            6 -> SubscriptionState(
                first as SubscriptionPlatformActions,
                second as (Any?) -> Unit,
                third as () -> Unit,
                fourth as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
            7 -> OtpField(
                first as String,
                second as String,
                third as String,
                fourth as String,
                composer,
                updateChangedFlags(changed or 1),
            )
            8 -> VisibilityProvider(
                first as AppStartupHandlerImpl,
                second as OnSpecificationResult,
                fourth as Specifications,
                third as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
            9 -> ComposeContent(
                second as Modifier,
                first as SubscriptionPlatformActions,
                third as () -> Unit,
                fourth as () -> Unit,
                composer,
                updateChangedFlags(changed or 1),
            )
            else -> ResultContent(
                first as ContentItem,
                third as ContentOptions,
                second as Modifier,
                fourth as x.E0_2,
                composer,
                updateChangedFlags(changed or 1),
            )
        }
    }
}
