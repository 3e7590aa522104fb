/*
 * When invoked, passes 17 to slideIndex.w, for every notionType.
 */
package app.survey
import a0.*

class SlideIndexReset(
    val slideIndex: a0.g0_2,
    val notionType: Int,
) : () -> Unit {
    override fun invoke() {
        this.slideIndex.w(17)
    }

}
