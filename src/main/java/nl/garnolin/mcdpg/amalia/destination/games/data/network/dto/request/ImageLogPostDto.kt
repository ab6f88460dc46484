package nl.garnolin.mcdpg.amalia.destination.games.data.network.dto.request

/**
 * An image log: its tag, the log fields sent with it and the JPEG bytes.
 */
internal class ImageLogPostDto(
    val tag: String,
    val body: Map<String, String>,
    val image: ByteArray,
)
