package app.usecase

import com.galveren.app.core.repository.IDreamRepository

/** The dream use case of the use-case module (app/di2/ModuleDefinitions id 14); nothing calls into it yet. */
class DreamUseCase(private val dreamRepository: IDreamRepository)
