/*
 * Holds the overlay module's theme settings. A host fills them through Builder inside the
 * AmaliaGameOverlayModule lambda, and build snapshots them into an immutable object.
 */
package nl.garnolin.mcdpg.amalia.game.overlay

import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

/**
 * The internal constructor forces outside code to go through Builder.
 */
public data class AmaliaGameOverlaySettings internal constructor(
    val themeData: MCDPGGameOverlayThemeData,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        /**
         * Defaults to MCDPGGameOverlayThemeData(), whose own defaults apply when setThemeData is
         * never called.
         */
        private var themeData: MCDPGGameOverlayThemeData = MCDPGGameOverlayThemeData()

        public fun setThemeData(themeData: MCDPGGameOverlayThemeData) {
            this.themeData = themeData
        }

        /**
         * Each build returns a new settings object with the theme set so far.
         */
        public fun build(): AmaliaGameOverlaySettings =
            AmaliaGameOverlaySettings(
                themeData = themeData,
            )
    }
}
