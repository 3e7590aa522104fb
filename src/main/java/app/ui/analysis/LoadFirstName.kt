package app.ui.analysis

/** Loads the account profile and stores its first name, or "" when unavailable. */
suspend fun loadFirstName(viewModel: AnalysisViewModel) {
    val profile = viewModel.accountRepository.loadProfile().getOrNull()
    // A failed load, or a missing name, stores "" instead of keeping the old value or surfacing an
    // error.
    viewModel.mutableState.value = viewModel.mutableState.value.copy(firstName = profile?.firstName ?: "")
}
