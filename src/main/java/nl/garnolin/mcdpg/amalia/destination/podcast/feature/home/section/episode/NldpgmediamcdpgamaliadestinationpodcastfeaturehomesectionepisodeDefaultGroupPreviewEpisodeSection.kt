/*
 * Registers PreviewEpisodeSection with the Showkase browser once for each value from
 * BooleanPreviewProvider. Each value becomes a component whose composable passes that value on to
 * the preview.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.episode

import androidx.compose.runtime.Composable

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider

val `nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionepisodeDefaultGroupPreviewEpisodeSection`: List<ShowkaseBrowserComponent> =
  BooleanPreviewProvider().values.iterator().asSequence().mapIndexed {
  // The index is appended to the key so that each parameter value gets its own key.
  index,
  previewParam1 ->
ShowkaseBrowserComponent(
    "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.episode_null" +
    "_" + "DefaultGroup" + "_" + "PreviewEpisodeSection" +
    "_" + "0" + "_" + "null" + "_" + index,
  "Default Group",
  "PreviewEpisodeSection",
  "",
  @Composable {
  PreviewEpisodeSection(
	previewParam1,
  )
  },
  null,
  false,
)
}.toList()
