package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider

// One browser component per theme supplied by the preview parameter provider.
val nldpgmediamcdpgamaliadestinationpodcastuifeaturehomecommonDefaultGroupPreviewSectionTitle: List<ShowkaseBrowserComponent> =
    ThemePreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
        ShowkaseBrowserComponent(
            "nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common_null_DefaultGroup_PreviewSectionTitle_0_null_" + index,
            "Default Group",
            "PreviewSectionTitle",
            "",
            { PreviewSectionTitle(previewParam) },
            null,
            false
        )
    }.toList()
