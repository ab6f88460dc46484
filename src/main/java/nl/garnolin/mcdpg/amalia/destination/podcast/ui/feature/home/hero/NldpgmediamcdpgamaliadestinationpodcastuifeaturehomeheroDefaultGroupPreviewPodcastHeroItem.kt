/*
 * Registers the hero item preview as a catalog entry named Default Group, with an empty groupId
 * and isDefaultStyle off; its content lambda calls PreviewPodcastHeroItem when the catalog renders
 * it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import catalog.PreviewItem

val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeheroDefaultGroupPreviewPodcastHeroItem: PreviewItem =
    PreviewItem(
        functionQualifiedName = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero_null_DefaultGroup_PreviewPodcastHeroItem_0_null",
        name = "Default Group",
        methodName = "PreviewPodcastHeroItem",
        groupId = "",
        content = { PreviewPodcastHeroItem() },
        isDefaultStyle = false,
    )
