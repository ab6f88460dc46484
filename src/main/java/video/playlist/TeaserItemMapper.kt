package video.playlist

import com.dallania.module.network.model.PlaylistVideo
import com.zenvafen.core.model.data.Picture
import com.zenvafen.core.model.data.TeaserItem

/**
 * The link and detail URL both carry the source URL with every "//productie" collapsed to
 * "/productie". A null URL stays null. Pictures are always sized 120 by 80.
 */
class TeaserItemMapper {
    /**
     * Formats the given duration in milliseconds to a string in the format "minutes:seconds".
     *
     * @param durationMs the duration in milliseconds to format.
     * @return the formatted duration as a string in the format "minutes:seconds", or an empty string when no duration is given.
     */
    private fun formatDuration(durationMs: Float?): String {
        if (durationMs == null) return ""
        // Fractional milliseconds are truncated, so 125999.0 gives 125 seconds.
        val durationInSeconds = durationMs.toInt() / 1000
        val minutes = durationInSeconds / 60
        val seconds = durationInSeconds % 60
        // Minutes are not capped at an hour, and seconds are padded to two digits. For example,
        // 125000 ms gives "2:05" and 3725000 ms gives "62:05".
        return "$minutes:${seconds.toString().padStart(2, '0')}"
    }


    /**
     * Converts a [PlaylistVideo] object to a [TeaserItem] object.
     *
     * @param videoPlaylistList the [PlaylistVideo] object to convert.
     * @return a [TeaserItem] object representing the converted [PlaylistVideo].
     */
    fun toTeaserItem(videoPlaylistList: PlaylistVideo): TeaserItem =
        TeaserItem(
            id = videoPlaylistList.id,
            title = videoPlaylistList.title,
            description = videoPlaylistList.description,
            content = "",
            link = videoPlaylistList.url?.replace("//productie", "/productie"),
            displayDate = videoPlaylistList.publicationDate.toString(),
            picture = Picture(
                videoPlaylistList.image?.url,
                120,
                80,
                videoPlaylistList.image?.caption
            ),
            isVideo = true,
            recommend = false,
            detailUrl = videoPlaylistList.url?.replace("//productie", "/productie"),
            displayTime = formatDuration(videoPlaylistList.duration),
        )
}
