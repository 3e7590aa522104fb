/*
 * Registers TravelAssetDataSources and TileViewModelHelper objects as Koin singletons.
 */
package app.di2

import org.koin.dsl.module

val AppKoinModuleD = module {
    single { TravelAssetDataSources }

    single { TileViewModelHelper }
}
