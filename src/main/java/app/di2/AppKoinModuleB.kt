/*
 * Declares a Koin view-model factory that builds GameViewModel from six dependencies, each
 * resolved from the container when the view model is created.
 */
package app.di2

import com.galveren.app.core.util.UserPrefsRepository
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

/**
 * Each get call throws if no matching definition is registered.
 */
val AppKoinModuleB = module {
    // Presentation view models
    viewModel { params ->
        GameViewModel(
            llm = get<LlmService>(),
            adjudicator = get<LlmAdjudicator>(),
            turnOrchestrator = get<TurnOrchestrator>(),
            intentClassifier = get<LlmIntentClassificationService>(),
            repo = get<GameRepository>(),
            userPrefsRepository = get<UserPrefsRepository>()
        )
    }
}
