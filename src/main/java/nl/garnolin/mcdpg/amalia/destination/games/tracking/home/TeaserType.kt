/*
 * Teaser type strings sent with clicks; News marks today's news teasers.
 */
package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

enum class TeaserType(val value: String) {
    Game("game-detail"),
    News("game-news")
}
