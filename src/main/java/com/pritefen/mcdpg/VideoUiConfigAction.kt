/*
 * Configures video UI settings from an Android context and a setup object: the error message
 * transformer comes from a static factory on BaseMCDPGSetup, fonts from the given setup instance.
 */
package com.pritefen.mcdpg

import android.content.Context
import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiSettings

internal class VideoUiConfigAction(
    private val context: Context,
    private val setup: BaseMCDPGSetup
) : (AmaliaVideoUiSettings.Builder) -> Unit {

    override fun invoke(builder: AmaliaVideoUiSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaVideoUiSettings.Builder) {
        // The context is needed only here, to build the transformer.
        builder.setErrorMessageTransformer(BaseMCDPGSetup.createErrorTransformer(context))
        builder.setFonts(setup.getVideoUiFonts())
    }
}
