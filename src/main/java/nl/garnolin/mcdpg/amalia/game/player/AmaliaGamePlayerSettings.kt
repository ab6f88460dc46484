/*
 * Holds the game player module's settings: a host sets debugBitmapLogger on the Builder and build
 * copies it in, since the internal constructor leaves the Builder as the only public way to create
 * settings.
 */
package nl.garnolin.mcdpg.amalia.game.player

import android.graphics.Bitmap
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModuleDsl
import nl.garnolin.mcdpg.amalia.module.definition.settings.AmaliaModuleSettings

public data class AmaliaGamePlayerSettings internal constructor(
    val debugBitmapLogger: ((String, Bitmap) -> Unit)?,
) : AmaliaModuleSettings {

    @AmaliaModuleDsl
    public class Builder {
        /**
         * Receives the screenshots that the screenshot verifier compares; none by default.
         */
        public var debugBitmapLogger: ((String, Bitmap) -> Unit)? = null

        /**
         * Takes the builder's value at this call, so setting debugBitmapLogger again afterwards
         * does not change settings already built.
         */
        public fun build(): AmaliaGamePlayerSettings =
            AmaliaGamePlayerSettings(
                debugBitmapLogger = debugBitmapLogger,
            )
    }
}
