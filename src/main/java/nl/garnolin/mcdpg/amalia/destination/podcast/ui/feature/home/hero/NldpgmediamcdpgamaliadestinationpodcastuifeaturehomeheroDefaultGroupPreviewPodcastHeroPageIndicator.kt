/*
 * Registers the hero page indicator preview as a catalog entry named Default Group, with an empty
 * groupId and isDefaultStyle off; its content lambda calls PreviewPodcastHeroPageIndicator when
 * the catalog renders it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import catalog.PreviewItem

val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeheroDefaultGroupPreviewPodcastHeroPageIndicator: PreviewItem =
    PreviewItem(
        functionQualifiedName = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero_null_DefaultGroup_PreviewPodcastHeroPageIndicator_0_null",
        name = "Default Group",
        methodName = "PreviewPodcastHeroPageIndicator",
        groupId = "",
        content = { PreviewPodcastHeroPageIndicator() },
        isDefaultStyle = false,
    )
