package nl.garnolin.mcdpg.amalia.player.legacy.mediasource.ext

import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.AmaliaMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.MyChannelsMediaSource
import nl.garnolin.mcdpg.amalia.player.legacy.mediasource.types.VideoAmaliaMediaSource

/**
 * The content id that the source plays, null for a source that has none.
 */
val AmaliaMediaSource.resolvedContentId: String?
    get() = when (this) {
        is MyChannelsMediaSource -> mcId
        else -> null
    }

/**
 * The auth level name of the video's production, null until the production is fetched.
 */
val VideoAmaliaMediaSource.authLevel: String?
    get() = when (this) {
        is MyChannelsMediaSource -> extra?.productionInfo?.authLevel
        else -> null
    }
