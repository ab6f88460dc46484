/*
 * Registers PreviewHomePageSkeletonContent as a PreviewInfo entry in "Default Group" with empty
 * params. The entry's composable lambda just calls that preview function, so the skeleton can be
 * rendered through this entry.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.skeleton

import zb.PreviewInfo

internal val NldpgmediamcdpgamaliadestinationpodcastfeaturehomeskeletonDefaultGroupPreviewHomePageSkeletonContent =
  PreviewInfo(
    id = "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.skeleton_null_DefaultGroup_PreviewHomePageSkeletonContent_0_null",
  group = """Default Group""",
  name = """PreviewHomePageSkeletonContent""",
  params = """""",
  composable = {
    nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.skeleton.PreviewHomePageSkeletonContent()
  },
  )
