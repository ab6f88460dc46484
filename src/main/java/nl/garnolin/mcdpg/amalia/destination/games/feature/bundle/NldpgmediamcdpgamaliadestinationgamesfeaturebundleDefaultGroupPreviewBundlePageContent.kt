package nl.garnolin.mcdpg.amalia.destination.games.feature.bundle

import androidx.compose.runtime.Composable
import com.airbnb.android.showkase.models.ShowkaseBrowserComponent
import nl.garnolin.mcdpg.amalia.destination.games.preview.ScreenConfigPreviewProvider

// One browser entry per preview parameter value, keyed by its index.
public val nldpgmediamcdpgamaliadestinationgamesfeaturebundleDefaultGroupPreviewBundlePageContent: List<ShowkaseBrowserComponent> =
  ScreenConfigPreviewProvider().values.iterator().asSequence().mapIndexed { index, previewParam ->
    ShowkaseBrowserComponent(
      "nl.garnolin.mcdpg.amalia.destination.games.feature.bundle_null_DefaultGroup_PreviewBundlePageContent_0_null_$index",
      "Default Group",
      "PreviewBundlePageContent",
      "",
      @Composable { PreviewBundlePageContent(previewParam) },
      null,
      false
    )
  }.toList()
