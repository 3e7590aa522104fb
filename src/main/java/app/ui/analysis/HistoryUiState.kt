package app.ui.analysis

import com.galveren.app.core.data.model.Dream

/**
 * UI-State für den History-Screen.
 *
 * @param isLoading   Ladeindikator beim ersten Laden
 * @param dreams      Alle Träume
 * @param trendingTags Top-Symbole aus den Aether-Insights
 * @param error       Fehlermeldung oder null
 */
data class HistoryUiState(
    val isLoading: Boolean,
    val dreams: List<Dream>,
    val trendingTags: List<String>,
    val error: String?,
)
