/*
 * Stores the arguments of one of four composables and calls that composable with them when invoked
 * with a Composer. Each constructor sets kind and fills the shared untyped slots in the order its
 * target expects. invoke reads kind, casts each slot back to that target's parameter type and
 * passes the Composer along. The changed mask captured at construction is reused on every call.
 */
package app.model

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.galveren.app.core.data.model.SubscriptionInfo
import dialogs.InfoDialog
import purchases.PurchaseState
import screens.ScreenContent
import sections.ActionSection
import state.ScreenState
import subscription.SubscriptionCard

// Restart lambda shared by several composables; kind selects the one that is called again.
class ComposeLambda : Function2<Composer, Int, Unit> {
    /**
     * 0 calls InfoDialog, 1 SubscriptionCard, 2 ActionSection, and any other value ScreenContent;
     * the constructors only set 0 to 3.
     */
    val kind: Int
    /**
     * first, second, third, fourth and extra hold different types per kind, so the casts in invoke
     * rely on kind having been set by the same constructor that filled them.
     */
    val first: Any?
    val flag: Boolean
    val second: Any?
    val extra: Any?
    val callback: Function<*>
    val third: Any?
    val fourth: Any?
    val changed: Int

    /**
     * Kind 1: extra, callback, third and fourth all hold plain () -> Unit lambdas, stored in
     * SubscriptionCard's argument order.
     */
    constructor(
        first: SubscriptionInfo,
        flag: Boolean,
        second: PurchaseState,
        extra: () -> Unit,
        callback: () -> Unit,
        third: () -> Unit,
        fourth: () -> Unit,
        changed: Int
    ) {
        kind = 1
        this.first = first
        this.flag = flag
        this.second = second
        this.extra = extra
        this.callback = callback
        this.third = third
        this.fourth = fourth
        this.changed = changed
    }

    /**
     * Kind 0: the four strings fill first through fourth and reach InfoDialog in that order, ahead
     * of flag and the two lambdas.
     */
    constructor(
        first: String,
        second: String,
        third: String,
        fourth: String,
        flag: Boolean,
        extra: () -> Unit,
        callback: () -> Unit,
        changed: Int
    ) {
        kind = 0
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.flag = flag
        this.extra = extra
        this.callback = callback
        this.changed = changed
    }

    /**
     * Kind 3: callback holds a ComposableLambda, which fits the Function<*> field, and extra
     * carries the ScreenState.
     */
    constructor(
        flag: Boolean,
        first: D.u0_2,
        second: D.g_2,
        third: Function3<*, *, *, *>,
        fourth: Modifier,
        extra: ScreenState,
        callback: ComposableLambda,
        changed: Int
    ) {
        kind = 3
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.extra = extra
        this.callback = callback
        this.changed = changed
    }

    /**
     * Kind 2: third and fourth hold ComposableLambda values in untyped slots and are cast back
     * before ActionSection is called.
     */
    constructor(
        flag: Boolean,
        first: String,
        second: String,
        extra: () -> Unit,
        callback: () -> Unit,
        third: ComposableLambda,
        fourth: ComposableLambda,
        changed: Int
    ) {
        kind = 2
        this.flag = flag
        this.first = first
        this.second = second
        this.extra = extra
        this.callback = callback
        this.third = third
        this.fourth = fourth
        this.changed = changed
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun invoke(
        composer: Composer,
        flags: Int
    ) {
        // The flags argument is not read; every branch derives its mask from the stored changed
        // value.
        when (kind) {
            0 -> {
                // ORing 1 sets the lowest bit of the stored mask before updateChangedFlags adjusts
                // it, so a stored changed of 6 is passed on as updateChangedFlags(7).
                val updated = updateChangedFlags(changed or 1)
                InfoDialog(
                    first as String,
                    second as String,
                    third as String,
                    fourth as String,
                    flag,
                    extra as () -> Unit,
                    callback as () -> Unit,
                    composer,
                    updated
                )
            }

            1 -> {
                val updated = updateChangedFlags(changed or 1)
                SubscriptionCard(
                    first as SubscriptionInfo,
                    flag,
                    second as PurchaseState,
                    extra as () -> Unit,
                    callback as () -> Unit,
                    third as () -> Unit,
                    fourth as () -> Unit,
                    composer,
                    updated
                )
            }

            2 -> {
                val updated = updateChangedFlags(changed or 1)
                ActionSection(
                    flag,
                    first as String,
                    second as String,
                    extra as () -> Unit,
                    callback as () -> Unit,
                    third as ComposableLambda,
                    fourth as ComposableLambda,
                    composer,
                    updated
                )
            }

            else -> {
                // Reached for kind 3 and for any value not matched above.
                val updated = updateChangedFlags(changed or 1)
                ScreenContent(
                    flag,
                    first as D.u0_2,
                    second as D.g_2,
                    third as Function3<*, *, *, *>,
                    fourth as Modifier,
                    extra as ScreenState,
                    callback as ComposableLambda,
                    composer,
                    updated
                )
            }
        }
    }
}
