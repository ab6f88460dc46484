/*
 * Registers one Koin singleton, the installation-id provider, built on first request from the
 * shared Cache instance and a new AmaliaDeviceIdGenerator.
 */
package nl.garnolin.mcdpg.amalia.common.data.di

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.sdk.cache.Cache
import nl.garnolin.mcdpg.amalia.sdk.deviceid.AmaliaDeviceIdGenerator
import org.koin.core.module.Module
import org.koin.dsl.module

internal val commonDataModules: List<Module> = listOf(
    module {
        single { AmaliaDeviceIdProvider(Cache.getInstance(), AmaliaDeviceIdGenerator()) }
    },
)
