/*
 * A factory, so each injection builds a new AmaliaOneTimeUseCase with its argument resolved from
 * Koin.
 */
package nl.garnolin.mcdpg.amalia.one.time.di

import nl.garnolin.mcdpg.amalia.one.time.usecase.AmaliaOneTimeUseCase
import org.koin.core.module.Module
import org.koin.dsl.module

internal val oneTimeModules: List<Module> = listOf(
    module {
        factory { AmaliaOneTimeUseCase(get()) }
    },
)
