package nl.garnolin.mcdpg.amalia.core

import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineModule
import nl.garnolin.mcdpg.amalia.player.legacy.engine.AmaliaPlayerLegacyEngineSettings

/** The old core's module: the legacy playback engine that the setup installs. */
typealias AmaliaCoreModule = AmaliaPlayerLegacyEngineModule

/** The old core's settings: those of the legacy playback engine. */
typealias AmaliaCoreSettings = AmaliaPlayerLegacyEngineSettings
