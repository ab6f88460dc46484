/*
 * Builds a list of preview entries for PreviewDetailHeaderDescriptionText, one for each value from
 * BooleanPreviewProvider, in the provider's order. Each entry holds the group and name labels, an
 * empty string, a composable body made through c_2.c, and the trailing null and false arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider
import s0.k_2
import s0.m_2
import z0.c_2
import zb.b_2

/**
 * The index suffix keeps the ids distinct: with two provider values, the ids end in _0 and _1.
 */
public val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailDefaultGroupPreviewDetailHeaderDescriptionText: List<b_2> =
  BooleanPreviewProvider().values.asIterable().mapIndexed { index, previewParam ->
    b_2(
          "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail_null_DefaultGroup_PreviewDetailHeaderDescriptionText_0_null_$index",
      "Default Group",
      "PreviewDetailHeaderDescriptionText",
      "",
      c_2.c(350914369, true,
          { composer: k_2, changed: Int ->
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.j()) {
          composer.I()
        } else {
          // The m_2.Z and m_2.Y calls are each guarded by m_2.O() and sit on either side of the
          // preview call; Z gets the same key that was given to c_2.c.
          if (m_2.O())
              m_2.Z(
              350914369, changed, -1,
              "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.nldpgmediamcdpgamaliadestinationpodcastfeaturedetailDefaultGroupPreviewDetailHeaderDescriptionText.<anonymous>.<anonymous> (nldpgmediamcdpgamaliadestinationpodcastfeaturedetailDefaultGroupPreviewDetailHeaderDescriptionText.kt:23)")
          PreviewDetailHeaderDescriptionText(previewParam, composer, 0)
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
