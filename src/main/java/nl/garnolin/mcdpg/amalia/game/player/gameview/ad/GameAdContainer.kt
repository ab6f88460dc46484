/*
 * Builds the screen shown while a game ad plays: a header with the game's title, plus its
 * thumbnail in portrait, above the ad player in a 16:9 box. GameAdContainer stacks GameInformation
 * and GameAdPlayer and places them with weighted spacers. GameAdPlayer turns GameAdEvent callbacks
 * into GameAdContainerEvent for the caller, but keeps loading and ready events to itself to show
 * or hide a black spinner overlay. Colors are read from LocalGameContainerColors.
 */
package nl.garnolin.mcdpg.amalia.game.player.gameview.ad

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import coil.request.ImageRequest
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.game.player.gameview.data.AmaliaGameConfig
import nl.garnolin.mcdpg.amalia.game.player.gameview.theme.LocalGameContainerColors

/**
 * Fills the ad box with black and centers a spinner, hiding the ad surface while it loads.
 */
@Composable
private fun AdPlayerLoadingView() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Black)
    ) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}

@Composable
internal fun GameAdContainer(
    stateKey: String,
    gameConfig: AmaliaGameConfig,
    adType: GameAdType,
    onEvent: (event: GameAdContainerEvent) -> Unit
) {
    val adContainerBackground = LocalGameContainerColors.current.adContainerBackground

    Column(
        modifier = Modifier
            .background(adContainerBackground)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        GameInformation(
            gameConfig.meta.title,
            gameConfig.meta.thumbnailUrl.orEmpty(),
            gameConfig.orientation == AmaliaGameConfig.Orientation.Portrait
        )
        // Spare vertical height is split 1:6 between this spacer and the one below, which keeps
        // the player high on the screen; with 700dp spare, 100dp goes above it and 600dp below.
        Spacer(modifier = Modifier.weight(1f))
        GameAdPlayer(
            stateKey = stateKey,
            config = gameConfig,
            type = adType,
            onEvent = onEvent
        )
        Spacer(modifier = Modifier.weight(6f))
    }
}

@Composable
private fun GameAdPlayer(
    stateKey: String,
    config: AmaliaGameConfig,
    type: GameAdType,
    onEvent: (event: GameAdContainerEvent) -> Unit
) {
    val adContainerText = LocalGameContainerColors.current.adContainerText
    // The ad type picks only which lead-in text shows; the player itself is built the same way for
    // both types.
    val leadingTextKey = when (type) {
        GameAdType.Rewarded -> StringKey.Media.Game.RewardedAdLeadingText
        GameAdType.Preroll -> StringKey.Media.Game.PrerollLeadingText
    }
    val content = provideString(leadingTextKey)
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = content,
            color = adContainerText,
            fontSize = 16.sp,
            textAlign = TextAlign.Center
        )

        Spacer(modifier = Modifier.height(24.dp))
        // 16:9 area for the ad player
        Box(
            modifier = Modifier
                .aspectRatio(1.77777778f)
        ) {
            // Starts true so the spinner shows before the ad sends any event; it lives as long as
            // this Box stays in composition.
            var isLoading by remember { mutableStateOf(true) }

            // FirstTimeReady, Completed and both error kinds are forwarded to the caller. Ready
            // and Loading only flip the local overlay and are never forwarded. Any other event is
            // ignored, so FirstTimeReady alone does not hide the spinner.
            GameAd(
                stateKey = stateKey,
                gameConfig = config,
                onEvent = { event ->
                    when (event) {
                        is GameAdEvent.FirstTimeReady -> onEvent(GameAdContainerEvent.FirstTimeReady)
                        is GameAdEvent.Completed -> onEvent(GameAdContainerEvent.Completed)
                        is GameAdEvent.Error -> when (event) {
                            is GameAdEvent.Error.Exception -> onEvent(
                                GameAdContainerEvent.Error.Exception(event.exception)
                            )

                            is GameAdEvent.Error.Generic -> onEvent(GameAdContainerEvent.Error.Generic)
                        }

                        is GameAdEvent.Ready -> isLoading = false
                        is GameAdEvent.Loading -> isLoading = true
                        else -> {}
                    }
                }
            )

            // Because it is drawn after GameAd in the same Box, the overlay sits on top of the ad
            // and covers it.
            if (isLoading) {
                AdPlayerLoadingView()
            }
        }
    }
}

@Composable
private fun GameInformation(
    title: String,
    thumbnail: String,
    showIcon: Boolean
) {
    val adContainerText = LocalGameContainerColors.current.adContainerText
    Column(
        modifier = Modifier
            .wrapContentWidth()
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Portrait adds 40dp of top space and a 72dp-tall thumbnail; in landscape the header holds
        // only the spacer and the title.
        if (showIcon) {
            Spacer(modifier = Modifier.height(40.dp))
            UrlImage(
                url = thumbnail,
                modifier = Modifier.height(72.dp)
            )
        }

        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = title,
            color = adContainerText,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun UrlImage(url: String, modifier: Modifier = Modifier) {
    // Coil loads the URL in the background and fades the image in. Crop fills the given height,
    // and the null content description leaves the image out of accessibility readout.
    AsyncImage(
        model = ImageRequest.Builder(LocalContext.current)
            .data(url)
            .crossfade(true)
            .build(),
        contentDescription = null,
        modifier = modifier,
        contentScale = ContentScale.Crop
    )
}
