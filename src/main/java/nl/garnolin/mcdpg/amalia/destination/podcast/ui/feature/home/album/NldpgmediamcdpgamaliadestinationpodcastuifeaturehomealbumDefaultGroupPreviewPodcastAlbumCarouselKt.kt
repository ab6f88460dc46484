package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import zc.b_2

// One preview entry per theme supplied by the provider
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomealbumDefaultGroupPreviewPodcastAlbumCarousel: List<b_2> =
    ThemePreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        b_2(
            "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.album_null_DefaultGroup_PreviewPodcastAlbumCarousel_0_null_$index",
            "Default Group",
            "PreviewPodcastAlbumCarousel",
            "",
            { PreviewPodcastAlbumCarousel(previewParam) },
            null,
            false
        )
    }.toList()
