/*
 * Registers the one-time flags feature, and it needs AmaliaPersistenceModule registered too. The
 * constructor applies the host's block to a new Builder and keeps the built settings, and
 * oneTimeModules supplies the Koin definitions. Install and registration do no work.
 */
package nl.garnolin.mcdpg.amalia.one.time

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.one.time.di.oneTimeModules
import nl.garnolin.mcdpg.amalia.persistence.AmaliaPersistenceModule
import org.koin.core.module.Module

/**
 * One-time flags (things shown once, such as the video feedback dialog).
 */
public class AmaliaOneTimeModule(
    settingsBuilder: AmaliaOneTimeSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaOneTimeSettings>(AmaliaOneTimeSettings.Builder().apply(settingsBuilder).build()) {

    override fun provideKoinModules(): List<Module> = oneTimeModules

    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = setOf(AmaliaPersistenceModule::class)

    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
