/*
 * Player features a host app can switch on; the settings Builder starts with none enabled.
 */
package nl.garnolin.mcdpg.amalia.player.common

import nl.garnolin.mcdpg.amalia.module.definition.feature.AmaliaModuleFeature

/**
 * Enabled through AmaliaPlayerCommonSettings.Builder.features.
 */
enum class AmaliaPlayerCommonFeature : AmaliaModuleFeature {
    HlsSubtitles,
    VideoQualitySwitch,
}
