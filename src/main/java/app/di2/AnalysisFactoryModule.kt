/*
 * Builds a Koin module whose declarations are added by running ModuleDeclarations with id 15.
 */
package app.di2

import di.ModuleDeclarations
import org.koin.core.module.Module
import org.koin.dsl.module

object AnalysisFactoryModule {
  public val module: Module = module(moduleDeclaration = ModuleDeclarations(15))
}
