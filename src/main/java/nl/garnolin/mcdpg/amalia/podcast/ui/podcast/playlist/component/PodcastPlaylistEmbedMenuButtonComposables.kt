/*
 * Holds three fixed composable slot lambdas: a close icon, an overflow options icon and a
 * description text. Each resolves its string from a StringKey through provideString, so the
 * wording follows whatever that lookup returns.
 */
package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.playlist.component

import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.podcast.ui.R

/**
 * The content description comes from the common close key, so screen readers announce the icon
 * rather than skipping it.
 */
internal val menuButtonCloseLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.mcdpg_ic_close),
        contentDescription = provideString(StringKey.Common.ContentDescription.Close),
    )
}

internal val menuButtonOptionsLambda: @Composable () -> Unit = {
    Icon(
        painter = painterResource(R.drawable.mcdpg_ic_podcast_embed_overflow),
        contentDescription = provideString(StringKey.Common.ContentDescription.Options),
    )
}

/**
 * Unlike the other two slots, this one renders text rather than an icon, so it needs no content
 * description.
 */
internal val menuButtonDescriptionLambda: @Composable () -> Unit = {
    Text(
        text = provideString(StringKey.Media.Audio.Embed.Podcast.Description),
    )
}
