/*
 * Loads a game for the given id through the view model and renders it as a hero card inside a
 * padded, colored box. The collected state drives recomposition. A click logs the game's title,
 * type and id to analytics, then hands the link to the caller, or an empty string if there is
 * none.
 */
package article.games

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import app.analytics.Analytics2
import be.pellatix.android.news.mobile7sur7.R
import com.zenvafen.core.model.data.Puzzle

@Composable
fun GameEmbedded(
    gameViewModel: GameViewModel = viewModel(),
    id: String,
    onLinkClicked: (String) -> Unit
) {
    val uiState = gameViewModel.state.collectAsState()
    val game = uiState.value.game
    // Keyed on id, so the load runs again only when the id changes and not on every recomposition.
    LaunchedEffect(id) {
        gameViewModel.loadGameList(id)
    }
    Box(modifier = Modifier
        .background(colorResource(id = R.color.fun_promotion_background))
        .padding(10.dp)) {
        // Flattens the game's nested genre, social and image objects into a Puzzle; any missing
        // nested object becomes a null field.
        Hero(
            puzzle = Puzzle(
                id = game.id,
                genre = game.genre?.name,
                shareUrl = game.socialData?.url,
                title = game.title,
                type = game.type,
                subTitle = game.subtitle,
                imagePoster = game.posterImg?.url,
                imageThumbnail = game.thumbnailImg?.url
            ),
            modifier = Modifier,
            onLinkClicked = {
                Analytics2.track(
                    mapOf(
                        "title" to game.title,
                        "type" to game.type,
                        "contentId" to game.id
                    )
                )
                onLinkClicked(it.link ?: "")
            })
    }
}
