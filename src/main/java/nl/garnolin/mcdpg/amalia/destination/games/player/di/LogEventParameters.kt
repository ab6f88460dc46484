package nl.garnolin.mcdpg.amalia.destination.games.player.di

import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Wraps the config as a parameters lambda, placing it at index 0.
 */
@Suppress("unused")
internal class LogEventParameters(private val config: GamePlayerConfig) : () -> ParametersHolder {

    override operator fun invoke(): ParametersHolder = parametersOf(config)
}
