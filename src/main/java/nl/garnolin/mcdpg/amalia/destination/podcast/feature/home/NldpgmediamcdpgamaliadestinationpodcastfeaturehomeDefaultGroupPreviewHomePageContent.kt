package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import zb.ComposablePreview

// One preview entry per screen size category, keyed by its index
val nldpgmediamcdpgamaliadestinationpodcastfeaturehomeDefaultGroupPreviewHomePageContent: List<ComposablePreview> =
    ScreenSizeCategoryPreviewProvider().values.iterator().asSequence()
        .mapIndexed { index, previewParam ->
            ComposablePreview(
                "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home_null_DefaultGroup_PreviewHomePageContent_0_null_$index",
                "Default Group",
                "PreviewHomePageContent",
                "",
                { PreviewHomePageContent(previewParam) },
                isDefaultStyle = false,
            )
        }
        .toList()
