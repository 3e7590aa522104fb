/*
 * Registers the ArcaneLayer object as a Koin singleton definition.
 */
package app.di2

import org.koin.dsl.module

val AppKoinModuleA = module {
    single { app.arcane.ArcaneLayer }
}
