/*
 * Shows an episode description above a footer, collapsed to three lines until the user taps it.
 * The public composable owns the expanded flag and a click handler, and passes both the flag and a
 * measurement callback to the private content composable. That composable reports after each text
 * layout whether the text overflowed, so short descriptions count as expanded from the start. The
 * preview renders the content directly with mock data.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.preview.Preview
import nl.garnolin.mcdpg.amalia.destination.podcast.theme.colors.LocalPodcastDestinationColors

@Composable
internal fun DetailEpisodeItemDescription(
    descriptionText: String,
    footerText: String,
    isPremium: Boolean,
    onOpenClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // rememberSaveable keeps the flag across recreation; nothing here resets it to false, so
    // expansion is one-way.
    var isDescriptionExpanded by rememberSaveable { mutableStateOf(false) }

    // First click expands the description, later clicks open the episode
    fun onDescriptionClick() {
        // The two branches cover both Boolean values, so each click either expands or opens, never
        // both.
        when {
            !isDescriptionExpanded -> isDescriptionExpanded = true
            isDescriptionExpanded -> onOpenClick()
        }
    }

    // A description that fits without truncation counts as already expanded
    fun onDescriptionMeasured(isDescriptionTruncated: Boolean) {
        when {
            // A truncated result leaves the flag unchanged. For example, a two-line description
            // under a three-line cap has no visual overflow, so the flag turns true and the first
            // tap opens the episode.
            !isDescriptionTruncated -> isDescriptionExpanded = true
        }
    }

    DetailEpisodeItemDescriptionContent(
        descriptionText = descriptionText,
        footerText = footerText,
        isExpanded = isDescriptionExpanded,
        isPremium = isPremium,
        onDescriptionMeasured = ::onDescriptionMeasured,
        modifier = modifier.clickable { onDescriptionClick() }
    )
}

@Suppress("MagicNumber")
@Composable
private fun DetailEpisodeItemDescriptionContent(
    descriptionText: String,
    footerText: String,
    isExpanded: Boolean,
    isPremium: Boolean,
    onDescriptionMeasured: (isTruncated: Boolean) -> Unit,
    modifier: Modifier = Modifier
) {
    // Int.MAX_VALUE removes the cap, so later layouts report no overflow and the flag stays true.
    val descriptionMaxLines = when {
        isExpanded -> Int.MAX_VALUE
        else -> 3
    }
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = modifier
    ) {
        // onTextLayout runs after every layout, and animateContentSize animates the height change
        // from three lines to the full text.
        Text(
            text = descriptionText,
            color = LocalPodcastDestinationColors.current.mutedText,
            style = MaterialTheme.typography.bodySmall,
            overflow = TextOverflow.Ellipsis,
            maxLines = descriptionMaxLines,
            onTextLayout = { onDescriptionMeasured(it.hasVisualOverflow) },
            modifier = Modifier
                .padding(top = 15.dp)
                .animateContentSize()
        )
        DetailEpisodeFooter(
            text = footerText,
            showPremium = isPremium,
            modifier = Modifier
                .padding(top = 10.dp),
            composer = currentComposer,
            changed = 0,
            default = 0
        )
    }
}

@Composable
internal fun PreviewDetailHeaderDescriptionText(isExpanded: Boolean) {
    // The preview sets isExpanded directly and ignores measurement, and first() throws if the mock
    // episode list is empty.
    Preview {
        DetailEpisodeItemDescriptionContent(
            descriptionText = DetailMockData.detailEpisodes.first().description,
            footerText = DetailMockData.detailEpisodes.first().footer,
            isExpanded = isExpanded,
            isPremium = false,
            onDescriptionMeasured = {}
        )
    }
}
