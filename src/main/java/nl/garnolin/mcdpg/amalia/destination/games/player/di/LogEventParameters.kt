/*
 * Wraps a GamePlayerConfig as a zero-argument function returning parametersOf(config), which is
 * the shape Koin accepts as a parameters definition.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.di

import kotlin.jvm.functions.Function0
import nl.garnolin.mcdpg.amalia.destination.games.player.ui.config.GamePlayerConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

@Suppress("unused")
internal class LogEventParameters(private val config: GamePlayerConfig) : Function0<ParametersHolder> {

    override operator fun invoke(): ParametersHolder = parametersOf(config)
}
