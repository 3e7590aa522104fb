package app.analysis

import androidx.compose.runtime.MutableState

/**
 * The app's case 1 of the R8-merged StateUpdateLambda (app/analysis/StateUpdateLambda.kt, left out
 * for its library cases): a text field's onValueChange that writes the new text into
 * [stateDelegate] (the preflight sheet's wake-affect answer).
 */
@Suppress("UNCHECKED_CAST")
class StateUpdateLambda(
    val stateDelegate: MutableState<*>,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        (stateDelegate as MutableState<String>).value = p1 as String
        return Unit
    }
}
