/*
 * Defines two composable lambdas: one draws the mcdpg_podcast_destination_ic_play_arrow drawable
 * as an icon tinted AmaliaColors.White, with its content description looked up through
 * provideString; the other shows PodcastEpisodePlayButton with an empty onPlayClicked.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.R

/**
 * Because of fillMaxSize, the icon fills whatever space its parent offers, so the parent decides
 * how large it appears.
 */
internal val podcastEpisodePlayButtonLambda1: @Composable () -> Unit = {
    Icon(
        painter = painterResource(id = R.drawable.mcdpg_podcast_destination_ic_play_arrow),
        contentDescription = provideString(id = StringKey.Common.ContentDescription.Play),
        modifier = Modifier.fillMaxSize(),
        tint = AmaliaColors.White
    )
}

internal val podcastEpisodePlayButtonLambda2: @Composable () -> Unit = {
    PodcastEpisodePlayButton(
        onPlayClicked = {}
    )
}
