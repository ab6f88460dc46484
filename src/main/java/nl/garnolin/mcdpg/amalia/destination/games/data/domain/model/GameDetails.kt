package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * A game's details page: its information, and its variants with their publications.
 * Push notifications can be subscribed to (by [gameUrn]) only where [isPushNotificationSupported].
 */
data class GameDetails(
    val gameId: String,
    val gameUrn: String,
    val info: GameInformation,
    val variants: List<GameVariant>,
    val isPushNotificationSupported: Boolean,
) {
    val publicationIds: List<String> get() = variants.flatMap { variant -> variant.publications.map { it.publicationId } }
}

data class GameInformation(
    val title: String,
    val introduction: String,
)

data class GameVariant(
    val variantId: String,
    val name: String,
    val publications: List<GamePublicationItem>,
)
