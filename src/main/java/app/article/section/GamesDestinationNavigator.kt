package app.article.section

import com.pritefen.destinations.mcdpg.game.route.GamesDestinationRoute

/**
 * Passes the game route unchanged to the controller; invoke and navigateToGamesDestination2 behave
 * the same.
 */
class GamesDestinationNavigator(private val controller: ArticleSectionController) : (GamesDestinationRoute) -> Unit {
    override fun invoke(p1: GamesDestinationRoute) {
        navigateToGamesDestination2(p1)
    }

    fun navigateToGamesDestination2(p0: GamesDestinationRoute) {
        controller.openGames(p0)
    }
}
