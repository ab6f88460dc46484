package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.Image
import nl.garnolin.mcdpg.amalia.destination.games.data.domain.model.NewsItem

/** Some news items, in English, for the previews. */
internal val EN_NEWS_ITEMS_SOME: ImmutableList<NewsItem> = persistentListOf(
    NewsItem(title = "New puzzle every day", label = "Games", url = "https://news.example/puzzle", image = Image(src = "")),
    NewsItem(title = "The word game turns one", label = "Games", url = "https://news.example/words", image = Image(src = "")),
)
