/*
 * Singleton function object for the common activity settings builder; invoke passes the builder
 * straight to configure, which assigns no values to it.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.common.activity.AmaliaCommonActivitySettings

internal object CommonActivitySettingsAction : (AmaliaCommonActivitySettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaCommonActivitySettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaCommonActivitySettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
