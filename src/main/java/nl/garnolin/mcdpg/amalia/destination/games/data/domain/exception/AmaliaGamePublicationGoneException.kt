package nl.garnolin.mcdpg.amalia.destination.games.data.domain.exception

/**
 * The publication is no longer playable; the BFF says what to tell the player in a dialog.
 */
class AmaliaGamePublicationGoneException(
    val dialogData: DialogData,
) : Exception("Game publication gone: ${dialogData.title}") {

    data class DialogData(val title: String, val message: String, val cta: String)
}
