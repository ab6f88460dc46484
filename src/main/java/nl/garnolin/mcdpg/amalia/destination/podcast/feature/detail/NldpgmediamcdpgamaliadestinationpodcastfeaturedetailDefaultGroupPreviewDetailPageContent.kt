/*
 * Builds the preview entries for PreviewDetailPageContent, one for each value that
 * ScreenSizeCategoryPreviewProvider yields, in the provider's order. Each entry's body is made
 * through c_2.c with the key -2085652938. The body either calls composer.I() when the skip check
 * holds, or passes its screen size value straight to PreviewDetailPageContent.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.ScreenSizeCategoryPreviewProvider
import s0.k_2
import s0.m_2
import z0.c_2
import zb.b_2

/**
 * The ids differ only in the trailing index, and mapIndexed gives exactly one entry per provider
 * value.
 */
public val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailDefaultGroupPreviewDetailPageContent: List<b_2> =
  ScreenSizeCategoryPreviewProvider().values.asIterable().mapIndexed { index, previewParam ->
    b_2(
          "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail_null_DefaultGroup_PreviewDetailPageContent_0_null_$index",
      "Default Group",
      "PreviewDetailPageContent",
      "",
      c_2.c(-2085652938, true,
          { composer: k_2, changed: Int ->
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.j()) {
          composer.I()
        } else {
          if (m_2.O())
              // This call gets the same key that was given to c_2.c, along with the changed flags.
              m_2.Z(
              -2085652938, changed, -1,
              "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.nldpgmediamcdpgamaliadestinationpodcastfeaturedetailDefaultGroupPreviewDetailPageContent.<anonymous>.<anonymous> (nldpgmediamcdpgamaliadestinationpodcastfeaturedetailDefaultGroupPreviewDetailPageContent.kt:22)")
          PreviewDetailPageContent(previewParam, composer, 0)
          if (m_2.O()) {
            m_2.Y()
          }
        }
      })
          ,
          null,
          false,
      )
  }
