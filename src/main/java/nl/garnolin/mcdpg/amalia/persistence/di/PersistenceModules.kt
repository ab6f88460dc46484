/*
 * Defines both storage singletons from Koin's Android context: a DataStore wrapper and a
 * SharedPreferences cache.
 */
package nl.garnolin.mcdpg.amalia.persistence.di

import android.content.Context
import androidx.datastore.preferences.preferencesDataStore
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCache
import nl.garnolin.mcdpg.amalia.persistence.cache.AmaliaCacheDataStore
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The delegate keeps one DataStore per process for this name. The SharedPreferences cache shares
 * the name but is stored in a separate file.
 */
private val Context.amaliaCache by preferencesDataStore(name = "amalia_cache")

internal val persistenceModules: List<Module> = listOf(
    module {
        single { AmaliaCacheDataStore(androidContext().amaliaCache) }
        single { AmaliaCache(androidContext()) }
    },
)
