/*
 * Screen adapter around a SelectionViewModel that exposes its state and current selection as
 * StateFlows and renders it with ScreenLayout. Closing the handle cancels the view model's
 * coroutine scope.
 */
package app.paymentsheet

import W5.mapState
import androidx.compose.runtime.Composable
import java.io.Closeable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.StateFlow
import m8.PaymentResult
import p2.ScreenLayout
import z8.SelectionViewModel

internal class SelectionHandle(
    private val viewModel: SelectionViewModel,
) : BaseSelectionScreen(), Closeable {

    override val stateFlow: StateFlow<SelectionViewModel.State?>
        get() = viewModel.state.mapState { it }

    override val selectionFlow: StateFlow<PaymentResult?>
        get() = viewModel.state.mapState { it?.selection }

    override fun close() {
        // Stops all coroutines in the view model's scope; ActionHandler triggers this when the
        // screen is popped.
        viewModel.coroutineScope.cancel()
    }

    @Composable
    override fun Content() {
        ScreenLayout(viewModel = viewModel)
    }
}
