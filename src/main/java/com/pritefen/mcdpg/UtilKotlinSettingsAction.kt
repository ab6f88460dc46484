/*
 * Singleton function object for the Kotlin utility settings builder; invoke forwards the builder
 * to configure, which changes none of its values.
 */
package com.pritefen.mcdpg

import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinSettings

internal object UtilKotlinSettingsAction :
    (AmaliaUtilKotlinSettings.Builder) -> Unit {
    override fun invoke(builder: AmaliaUtilKotlinSettings.Builder) = configure(builder)

    private fun configure(builder: AmaliaUtilKotlinSettings.Builder) {
        // Leaves the builder's defaults unchanged.
    }
}
