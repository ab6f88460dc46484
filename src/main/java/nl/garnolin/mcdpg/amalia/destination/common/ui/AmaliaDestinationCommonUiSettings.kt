package nl.garnolin.mcdpg.amalia.destination.common.ui

import nl.garnolin.mcdpg.amalia.destination.common.ui.platformspacing.MCDPGDestinationSpacingProvider
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * The spacing provider through which the host app sets the destinations' spacing (for instance
 * the bottom space under a miniplayer).
 */
class AmaliaDestinationCommonUiSettings(
    val spacingProvider: MCDPGDestinationSpacingProvider,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    class Builder {
        var spacingProvider: MCDPGDestinationSpacingProvider = MCDPGDestinationSpacingProvider()

        fun build(): AmaliaDestinationCommonUiSettings = AmaliaDestinationCommonUiSettings(spacingProvider)
    }
}
