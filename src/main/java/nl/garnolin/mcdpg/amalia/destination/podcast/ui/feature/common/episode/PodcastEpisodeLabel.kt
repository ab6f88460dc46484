/*
 * Draws an episode's label row: an optional premium badge followed by a single ellipsized line of
 * subtitle text. The subtitle is the episode's own subtitle when set. Otherwise it is built from
 * the episode number and a publication date that is shown as today, yesterday or a day and month,
 * joined by a bullet. When nothing is left to show, only the badge, if any, is drawn. The previews
 * cover a blank, a prebuilt and a premium variant of mock data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.common.episode

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.locale.LocalLocaleProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.provideString
import nl.garnolin.mcdpg.amalia.destination.podcast.data.domain.model.common.PodcastEpisode
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.PremiumLabelInline
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.PodcastHomeMockData
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme

@Composable
fun PodcastEpisodeLabel(
    episode: PodcastEpisode,
    modifier: Modifier = Modifier
) {
    val colors = LocalPodcastDestinationTheme.current.colors
    val typography = LocalPodcastDestinationTheme.current.typography
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (episode.isPremium) {
            PremiumLabelInline()
        }
        // buildSubtitle returns null when there is no text, so no Text is added and the row keeps
        // only the optional badge.
        buildSubtitle(episode)?.let {
            Text(
                text = it,
                modifier = Modifier.weight(1f),
                color = colors.bodyText,
                overflow = TextOverflow.Ellipsis,
                softWrap = false,
                maxLines = 1,
                style = typography.smallBody
            )
        }
    }
}

@Composable
private fun Preview(episode: PodcastEpisode) {
    PreviewRoot {
        PodcastEpisodeLabel(episode = episode)
    }
}

@Composable
@Preview
internal fun PreviewPodcastEpisodeLabelNoEpisode() {
    Preview(
        episode = PodcastHomeMockData.episode.copy(
            subtitle = null,
            episode = null,
            isPremium = false
        )
    )
}

@Composable
@Preview
internal fun PreviewPodcastEpisodeLabelPrebuiltSubtitle() {
    Preview(
        episode = PodcastHomeMockData.episode.copy(
            subtitle = "Hellooo"
        )
    )
}

@Composable
@Preview
internal fun PreviewPodcastEpisodeLabelPremium() {
    Preview(
        episode = PodcastHomeMockData.episode.copy(
            subtitle = null,
            episode = 3,
            isPremium = true
        )
    )
}

/**
 * For example, with no subtitle, episode 3 and a date of yesterday, the result is the
 * episode-number string, " • ", then the yesterday string. A premium episode gets a further
 * leading " • ", so the text reads as a continuation of the badge.
 */
@Composable
private fun buildSubtitle(episode: PodcastEpisode) =
    with(LocalLocaleProvider.current) {
        val stringProvider = LocalStringProvider.current
        // A subtitle that is an empty string is still taken over the number and date. It then
        // becomes "" and is dropped by takeIf, so nothing is shown.
        episode.subtitle ?: listOfNotNull(
            episode.episode?.let {
                provideString(StringKey.Destination.Podcast.Common.EpisodeNumber(it.toString()))
            },
            episode.getDate(this, stringProvider)
        ).joinToString(separator = " • ")
    }.takeIf {
        it.isNotEmpty()
    }?.let {
        if (episode.isPremium) {
            " • " + it
        } else {
            it
        }
    }

/**
 * Reads publicationTimestamp as epoch milliseconds and returns null when it is absent.
 */
private fun PodcastEpisode.getDate(
    locale: Locale,
    stringProvider: StringProvider
): String? {
    val timestamp = publicationTimestamp
    if (timestamp != null) {
        // The date is taken in the device's default time zone, the same zone LocalDate.now() uses
        // below, so the today and yesterday checks compare like with like.
        val date = Instant.ofEpochMilli(timestamp)
            .atZone(ZoneId.systemDefault())
            .toLocalDate()
        val today = LocalDate.now()
        val yesterday = today.minusDays(1)
        return when {
            date == today -> stringProvider(StringKey.Destination.Podcast.Common.Date.Today)
            date == yesterday -> stringProvider(StringKey.Destination.Podcast.Common.Date.Yesterday)
            // A date in the current year omits the year. Any other date, including a future date
            // in a later year, gets a two-digit year, with month names abbreviated for the given
            // locale.
            date.year == today.year -> date.format(
                DateTimeFormatter.ofPattern("d MMM", locale)
            )
            else -> date.format(
                DateTimeFormatter.ofPattern("d MMM yy", locale)
            )
        }
    } else {
        return null
    }
}
