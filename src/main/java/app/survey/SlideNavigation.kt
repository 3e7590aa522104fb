/*
 * Always sets goingForward to true, then either advances slideIndex by one or launches
 * NotificationUiState with a SlideIndexReset in the scope that k0_2.j returns for whenVisible.
 */
package app.survey

import androidx.lifecycle.k0_2
import kotlinx.coroutines.launch
import a0.*

class SlideNavigation(
    val isMovingToNextSlide: Boolean,
    val whenVisible: SurveyViewModel,
    val goingForward: androidx.compose.runtime.MutableState<Boolean>,
    val slideIndex: a0.g0_2,
    val notionType: Int
) : () -> Unit {
    override fun invoke() {
        this.goingForward.value = true
        if (this.isMovingToNextSlide) {
            // notionType 0 gives reset variant 1, and any other value gives 0.
            val resetIndex = SlideIndexReset(this.slideIndex, if (this.notionType == 0) 1 else 0)
            k0_2.j(this.whenVisible).launch(
                block = NotificationUiState(this.whenVisible, resetIndex, null)
            )
        } else {
            val composerState = this.slideIndex
            // Reads the index with t and writes back one more, so 2 becomes 3.
            composerState.w(composerState.t() + 1)
        }
    }

}
