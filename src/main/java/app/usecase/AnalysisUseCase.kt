package app.usecase

import com.galveren.app.core.repository.IAnalysisRepository

/** The analysis use case of the use-case module (app/di2/ModuleDefinitions id 15); nothing calls into it yet. */
class AnalysisUseCase(private val analysisRepository: IAnalysisRepository)
