/*
 * Immutable snapshot of the home screen: loading flag, dreams, their statistics, current user and
 * error.
 */
package app.ui.profile

import com.galveren.app.core.data.model.Dream
import com.galveren.app.core.data.model.User

data class HomeUiState(
    val isLoading: Boolean = false,
    val dreams: List<Dream> = emptyList(),
    val statistics: DreamStatistics = DreamStatistics(),
    val currentUser: User? = null,
    val error: String? = null
)
