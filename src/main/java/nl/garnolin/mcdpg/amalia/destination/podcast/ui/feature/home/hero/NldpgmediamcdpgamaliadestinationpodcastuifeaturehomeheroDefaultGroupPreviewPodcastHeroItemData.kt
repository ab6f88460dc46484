/*
 * Registers the hero item data preview as a catalog entry named Default Group, with an empty
 * groupId and isDefaultStyle off; its content lambda calls PreviewPodcastHeroItemData when the
 * catalog renders it.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero

import catalog.PreviewItem

val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomeheroDefaultGroupPreviewPodcastHeroItemData: PreviewItem =
    PreviewItem(
        functionQualifiedName = "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.hero_null_DefaultGroup_PreviewPodcastHeroItemData_0_null",
        name = "Default Group",
        methodName = "PreviewPodcastHeroItemData",
        groupId = "",
        content = { PreviewPodcastHeroItemData() },
        isDefaultStyle = false,
    )
