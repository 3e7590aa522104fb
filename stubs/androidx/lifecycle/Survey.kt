// Bridge: minified name of androidx.lifecycle's ViewModelKt (viewModelScope).
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

object k0_2 {
    /** ViewModel.viewModelScope. */
    @JvmStatic fun j(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
