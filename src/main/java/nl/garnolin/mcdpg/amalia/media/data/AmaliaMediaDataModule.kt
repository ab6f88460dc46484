/*
 * Registers media data as an AmaliaModule. Its settings come from running the caller's builder
 * block once at construction, and its Koin definitions come from mediaDataModules.
 */
package nl.garnolin.mcdpg.amalia.media.data

import android.content.Context
import kotlin.reflect.KClass
import nl.garnolin.mcdpg.amalia.media.data.di.mediaDataModules
import nl.garnolin.mcdpg.amalia.module.definition.AmaliaModule
import nl.garnolin.mcdpg.amalia.util.kotlin.AmaliaUtilKotlinModule
import org.koin.core.module.Module

/**
 * Media data shared by the players: the listening history (what was played and where it stands).
 */
public class AmaliaMediaDataModule(
    settingsBuilder: AmaliaMediaDataSettings.Builder.() -> Unit,
) : AmaliaModule<AmaliaMediaDataSettings>(AmaliaMediaDataSettings.Builder().apply(settingsBuilder).build()) {

    override fun provideKoinModules(): List<Module> = mediaDataModules

    /**
     * The util module supplies the IO dispatcher that the history repository is built with.
     */
    override fun requiredDependencies(): Set<KClass<out AmaliaModule<*>>> = setOf(AmaliaUtilKotlinModule::class)

    /**
     * Nothing to set up at install; Koin builds the database on its first lookup.
     */
    override fun install(context: Context) = Unit

    override fun onRegistered() = Unit
}
