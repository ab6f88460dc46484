package nl.garnolin.mcdpg.amalia.media.data

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import org.koin.core.module.Module

/**
 * Media data shared by the players: playback history and speed.
 */
public class AmaliaMediaDataModule(
    settingsBuilder: AmaliaMediaDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaMediaDataSettings>(AmaliaMediaDataSettings.Builder().apply(settingsBuilder).build()) {

    override fun provideKoinModules(): List<Module> = emptyList()

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = emptySet()

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
