package app.article.section

import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute

/**
 * Passes the game route unchanged to the controller; invoke and navigateToGamesDestination behave
 * the same.
 */
class GamesDestinationNavigator(private val controller: ArticleSectionController) : (GamesDestinationRoute) -> Unit {
    override fun invoke(p1: GamesDestinationRoute) {
        navigateToGamesDestination(p1)
    }

    fun navigateToGamesDestination(route: GamesDestinationRoute) {
        controller.openGames(route)
    }
}
