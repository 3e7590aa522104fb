/*
 * Packs the arguments of one of three composable calls into a single object that Compose can call
 * again to recompose that same call. Because it implements Function2<Composer, Int, Unit>, invoke
 * receives the composer and forwards the stored arguments, both flags and the callback to the
 * composable picked by variant. Before each call, the stored changed mask is ORed with 1 and run
 * through updateChangedFlags. If the variant and the argument types disagree, the casts throw
 * ClassCastException at recomposition rather than at construction.
 */
package app.subscription

import android.content.Context
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.data.SoldaNexViews
import app.soldanex.SoldaNexState
import app.navigation.NavigationCallbacks
import app.vision.ComposeUiSetter
import app.vision.UiSetterOption

/**
 * Restart lambda for three composables, chosen by variant: 0 ChoiceRow, 1 SoldaNexSection, any
 * other value ComposeUiSetter.Entry. The two arguments are untyped and must match the variant's
 * casts.
 */
class ComposableThunk(
    val primaryArgument: Any,
    val secondaryArgument: Any,
    val primaryFlag: Boolean,
    val secondaryFlag: Boolean,
    val callback: () -> Unit,
    val changed: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Takes the ChoiceRow arguments in that composable's own order, places the two
     * NavigationCallbacks into the untyped slots and fixes variant to 0.
     */
    constructor(
        primaryFlag: Boolean,
        secondaryFlag: Boolean,
        first: NavigationCallbacks,
        second: NavigationCallbacks,
        callback: () -> Unit,
        changed: Int
    ) : this(
        first,
        second,
        primaryFlag,
        secondaryFlag,
        callback,
        changed,
        0
    )

    /**
     * Each branch passes primaryFlag, secondaryFlag and callback through unchanged, so only the
     * two cast arguments differ between the three calls.
     */
    override fun invoke(composer: Composer, flags: Int) {
        when (variant) {
            0 -> ChoiceComponents.ChoiceRow(
                primaryFlag,
                secondaryFlag,
                primaryArgument as NavigationCallbacks,
                secondaryArgument as NavigationCallbacks,
                callback,
                composer,
                updateChangedFlags(changed or 1)
            )

            1 -> SoldaNexViews.SoldaNexSection(
                primaryArgument as Context,
                secondaryArgument as SoldaNexState,
                primaryFlag,
                secondaryFlag,
                callback,
                composer,
                updateChangedFlags(changed or 1)
            )

            else -> ComposeUiSetter.Entry(
                primaryArgument as String,
                secondaryArgument as UiSetterOption,
                primaryFlag,
                secondaryFlag,
                callback,
                composer,
                updateChangedFlags(changed or 1)
            )
        }
    }
}
