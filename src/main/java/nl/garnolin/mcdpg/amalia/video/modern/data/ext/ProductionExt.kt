package nl.garnolin.mcdpg.amalia.video.modern.data.ext

import nl.garnolin.mcdpg.amalia.model.ProductionInfo
import nl.garnolin.mcdpg.amalia.model.Stream
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaVideoNoStreamsException
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoSkinType

/**
 * Returns the preferred stream url from the [ProductionInfo] object.
 *
 * The following order is used:
 * - 1. type = adaptive
 * - 2. quality = auto
 * - 3. quality = 720p
 * - 4. quality = 540p
 * - 5. quality = 480p
 * - 6. quality = 360p
 * - 7. quality = 1080p
 *
 * If 1. - 7. are missing the first stream available will be used.
 * Throws [AmaliaVideoNoStreamsException] if no stream or url is available.
 */
internal fun ProductionInfo.getPreferredStreamUrl(): String = (streams
    .firstOrNull { it.type == "adaptive" }
    ?: streams.firstOrNull { it.quality == "auto" }
    ?: getProgressiveStreams().firstOrNull { it.quality == "720p" }
    ?: getProgressiveStreams().firstOrNull { it.quality == "540p" }
    ?: getProgressiveStreams().firstOrNull { it.quality == "480p" }
    ?: getProgressiveStreams().firstOrNull { it.quality == "360p" }
    ?: getProgressiveStreams().firstOrNull { it.quality == "1080p" }
    ?: streams.firstOrNull())
    ?.url
    ?: throw AmaliaVideoNoStreamsException()

/**
 * Matching is exact and case-sensitive, so any other value, such as "Ziggo", maps to DEFAULT.
 */
internal fun ProductionInfo.getPlayerSkinType(): AmaliaVideoSkinType {
    return when (playerSkin) {
        "ziggo" -> AmaliaVideoSkinType.ZIGGO
        else -> AmaliaVideoSkinType.DEFAULT
    }
}

/**
 * Filtered again on every call, so the preferred-url chain can scan the streams up to five times.
 * The adaptive and "auto" checks do not use this filter and match a stream of any type.
 */
private fun ProductionInfo.getProgressiveStreams(): List<Stream> = streams.filter { it.type == "progressive" }
