package nl.garnolin.mcdpg.amalia.destination.games.data.domain.model

/**
 * A news teaser on the home screen; [url] is opened by the host app.
 */
data class NewsItem(
    val title: String,
    val label: String,
    val url: String,
    val image: Image,
)
