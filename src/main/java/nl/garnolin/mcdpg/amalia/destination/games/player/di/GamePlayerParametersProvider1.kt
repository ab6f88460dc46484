/*
 * Wraps the GamePlayerConfig given at construction in a Koin ParametersHolder, making a new holder
 * that holds only that config on each call.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * The config is held for the life of this object and is put into every holder this returns.
 */
internal class GamePlayerParametersProvider1(private val config: GamePlayerConfig) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(
        config,
    )
}
