package nl.garnolin.mcdpg.amalia.media.favourites.model

/**
 * A podcast series or show that the user saved as a favourite, with what its tile shows.
 */
public data class Favourite(
    val id: String,
    val title: String?,
    val imageUrl: String?,
    val subtitle: String?,
    val mountpoint: String?,
    val episodeCount: Int?,
)
