package app.usecase

import com.galveren.app.core.repository.IDreamRepository

/** The dream query use case of the use-case module (app/di2/ModuleDefinitions id 16); nothing calls into it yet. */
class DreamQueryUseCase(private val dreamRepository: IDreamRepository)
