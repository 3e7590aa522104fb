/*
 * Calls onSelect with gameId. Outside notionType 0..3 it first casts onSelect to StateUpdater,
 * which throws ClassCastException if the cast fails.
 */
package app.survey

import app.beta.StateUpdater

class ClickHandler(
    val onSelect: (Int) -> Unit,
    val gameId: Int,
    val notionType: Int,
) : () -> Unit {
    override fun invoke() {
        if (this.notionType !in 0..3) {
            (this.onSelect as StateUpdater).invoke(this.gameId)
        } else {
            this.onSelect.invoke(this.gameId)
        }
    }

}
