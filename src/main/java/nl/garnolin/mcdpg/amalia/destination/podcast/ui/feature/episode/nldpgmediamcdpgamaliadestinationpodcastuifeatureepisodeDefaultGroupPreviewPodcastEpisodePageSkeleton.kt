/*
 * Builds one `b_2` from fixed strings and a lambda that calls
 * `PreviewPodcastEpisodePageSkeleton()` with no arguments. Since there is no preview parameter, no
 * index is appended to the id string.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode

import zc.b_2

val nldpgmediamcdpgamaliadestinationpodcastuifeatureepisodeDefaultGroupPreviewPodcastEpisodePageSkeleton: b_2 =
  b_2(
    "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.episode_null_DefaultGroup_PreviewPodcastEpisodePageSkeleton_0_null",
    "Default Group",
    "PreviewPodcastEpisodePageSkeleton",
    "",
    { PreviewPodcastEpisodePageSkeleton() },
    null,
    false,
  )
