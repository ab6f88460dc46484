package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * A game tile in a list of games.
 */
data class GameListItem(
    val gameId: String,
    val title: String,
    val subtitle: String,
    val icon: Image,
    val isPremium: Boolean,
) {
    /** A game shown by its thumbnail's URL, as the previews list them. */
    constructor(gameId: String, thumbnailImage: String, title: String, subTitle: String = "") :
        this(gameId = gameId, title = title, subtitle = subTitle, icon = Image(src = thumbnailImage), isPremium = false)
}
