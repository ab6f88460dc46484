package nl.garnolin.mcdpg.amalia.tracking

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.tracking.di.getTrackingModules
import org.koin.core.module.Module

/**
 * Amalia Tracking module: the tracking bus that the app observes and the event factories of the
 * SDK's components.
 */
public class AmaliaTrackingModule(
    settingsBuilder: AmaliaTrackingSettings.Builder.() -> Unit
) : AmaliaModule<AmaliaTrackingSettings>(
    AmaliaTrackingSettings.Builder().apply(settingsBuilder).build()
) {
    override fun provideKoinModules(): List<Module> = getTrackingModules()
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()
    override fun onRegistered() {}
    override fun install(context: Context) {}
}
