/*
 * Registers the hero block preview as a catalog entry named Default Group, with an empty groupId
 * and isDefaultStyle off; its content lambda calls PreviewPodcastHeroBlock when the catalog
 * renders it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import catalog.PreviewItem

val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeheroDefaultGroupPreviewPodcastHeroBlock: PreviewItem =
    PreviewItem(
        functionQualifiedName = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero_null_DefaultGroup_PreviewPodcastHeroBlock_0_null",
        name = "Default Group",
        methodName = "PreviewPodcastHeroBlock",
        groupId = "",
        content = { PreviewPodcastHeroBlock() },
        isDefaultStyle = false,
    )
