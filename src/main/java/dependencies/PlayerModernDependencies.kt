package dependencies

import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import nl.garnolin.mcdpg.amalia.player.common.AmaliaPlayerCommonModule
import nl.garnolin.mcdpg.amalia.player.modern.ad.AmaliaPlayerModernAdModule
import nl.garnolin.mcdpg.amalia.player.modern.core.AmaliaPlayerModernCoreModule
import nl.garnolin.mcdpg.amalia.player.modern.tracking.AmaliaPlayerModernTrackingModule

/**
 * The modules that the modern video player needs beside it: the common player settings (buffers),
 * the ads loader, the playback error mapping, the tracking keys and the cache of track choices.
 */
object PlayerModernDependencies {
    fun requiredModules(): Set<KClass<out AmaliaModule<*>>> = setOf(
        AmaliaPlayerCommonModule::class,
        AmaliaPlayerModernAdModule::class,
        AmaliaPlayerModernCoreModule::class,
        AmaliaPlayerModernTrackingModule::class,
        AmaliaPersistenceModule::class,
    )
}
