/*
 * Callable that runs one of three actions chosen by kind, casting its untyped target and source
 * back to the types each branch expects. Kind 1 applies a selected image type to a dream view
 * model unless the flag blocks it. Kind 2 builds a recovery UI state from the view model's current
 * values. Any other kind drives a DAO through a close signal, the source callable and a link
 * action.
 */
package app.auth2

import androidx.compose.runtime.MutableState
import app.dream.DreamDao2
import app.events.CloseSignal
import app.koin.RecoveryUiState
import app.navigation.NavigationAction
import app.recovery.RecoveryViewModel
import app.ui.ScreenLambda
import app.ui.actions2.MultiActionFunction0
import app.ui.links.LinkAction
import app.util.FlowUtils
import app.vision.DreamViewModel
import com.galveren.app.core.network.dto.VisionImageType
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class StateAction(
    private val kind: Int,
    private val target: Any,
    private val source: Any,
    private val flag: Boolean
) : () -> Any {
    /**
     * Fixes kind to 2, so these arguments always build a recovery state.
     */
    constructor(
        viewModel: RecoveryViewModel,
        uiState: StateFlow<*>,
        cooldownActive: Boolean
    ) : this(2, viewModel, uiState, cooldownActive)

    override fun invoke(): Any {
        return when (kind) {
            // Kind 0 (the auth tabs) moved to SelectAction.
            1 -> {
                val selectedType = source as VisionImageType
                // A true flag leaves the image type unchanged, and the branch still returns Unit.
                if (!flag) {
                    val viewModel = target as DreamViewModel
                    viewModel.uiState.update { it.copy(imageType = selectedType) }
                }
                Unit
            }
            2 -> {
                val viewModel = target as RecoveryViewModel
                val selectedCountryId = viewModel.state.value?.country
                val selectedCountryCode = viewModel.countryPicker.selectedCountry
                val countryAction = FlowUtils.mapState(viewModel.state, NavigationAction(27))
                val errorsLambda = ScreenLambda(viewModel, 29)
                val uiStateFlow = source as StateFlow<*>
                RecoveryUiState(
                    selectedCountryId = selectedCountryId,
                    selectedCountryCode = selectedCountryCode,
                    onCountrySelectionRequest = countryAction,
                    uiState = uiStateFlow,
                    errorsFlow = viewModel.errors,
                    isCooldownActive = flag,
                    onClearError = errorsLambda
                )
            }
            else -> {
                val dao = target as DreamDao2
                // The close signal goes out only when the flag is true, and always before the
                // source callable runs. The link action follows in every case.
                if (flag) {
                    dao.onPrimary(CloseSignal)
                }
                (source as MultiActionFunction0).invoke()
                dao.onSecondary(LinkAction(18))
                Unit
            }
        }
    }
}
