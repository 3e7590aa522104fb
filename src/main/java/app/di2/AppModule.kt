/*
 * Exposes a Koin module whose declarations come from ModuleDeclarations built with 18.
 */
package app.di2

import di.ModuleDeclarations
import org.koin.core.module.Module

public val module: Module = org.koin.dsl.module(moduleDeclaration = ModuleDeclarations(18))
