/*
 * Wires the modern video data layer into Koin: an API client built from a qualified HTTP client
 * and a device id provider, a mapper, a repository over that API, and an intent resolver that
 * combines them with ad and exception-mapping dependencies. Every definition is a factory, so each
 * lookup builds a new instance. The ad repository, exception mapper, device id provider and HTTP
 * client must be supplied by other loaded modules.
 */
package nl.garnolin.mcdpg.amalia.video.modern.data.di

import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.network.client.AmaliaHttpClient
import nl.garnolin.mcdpg.amalia.network.di.AmaliaKoinQualifierNetwork
import nl.garnolin.mcdpg.amalia.player.common.exception.AmaliaNetworkExceptionMapper
import nl.garnolin.mcdpg.amalia.player.modern.ad.repository.AmaliaAdRepository
import nl.garnolin.mcdpg.amalia.video.modern.data.api.VideoApi
import nl.garnolin.mcdpg.amalia.video.modern.data.intent.AmaliaVideoIntentResolver
import nl.garnolin.mcdpg.amalia.video.modern.data.mapper.VideoMapper
import nl.garnolin.mcdpg.amalia.video.modern.data.repository.AmaliaVideoRepository
import org.koin.core.module.Module
import org.koin.dsl.module

// API module
private val apiModule =
  module {
    factory {
      val provider = get<AmaliaDeviceIdProvider>()
      // The qualifier picks the named HTTP client binding rather than any unqualified one.
      VideoApi(
        get<AmaliaHttpClient>(AmaliaKoinQualifierNetwork.mcWorldHttpClient),
        provider,
      )
    }
  }

// Mapper module
private val mapperModule =
  module {
    factory {
      VideoMapper()
    }
  }

// Repository module
private val repositoryModule =
  module {
    factory {
      AmaliaVideoRepository(get<VideoApi>())
    }
  }

private val intentModule =
  module {
    factory {
      val adRepository = get<AmaliaAdRepository>()
      val exceptionMapper = get<AmaliaNetworkExceptionMapper>()
      val videoMapper = get<VideoMapper>()
      val videoRepository = get<AmaliaVideoRepository>()
      // The constructor takes the repository before the mapper, unlike the order in which they are
      // fetched above.
      AmaliaVideoIntentResolver(adRepository, exceptionMapper, videoRepository, videoMapper)
    }
  }

/**
 * No type is defined twice across these modules, so their order here does not change which
 * definition is resolved.
 */
val videoModernDataModules: List<Module> =
  listOf(
    apiModule,
    mapperModule,
    repositoryModule,
    intentModule,
  )
