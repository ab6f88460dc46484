/*
 * Produces one preview entry for PreviewEpisodeItem for each value from BooleanPreviewProvider,
 * built the same way as the header description previews but with its own key, -2030780549, and its
 * own name. Each entry's body passes its boolean straight to PreviewEpisodeItem, unless the skip
 * check calls composer.I() instead.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail

import nl.garnolin.mcdpg.amalia.compose.preview.parameterprovider.BooleanPreviewProvider
import s0.k_2
import s0.m_2
import z0.c_2
import zb.b_2

public val nldpgmediamcdpgamaliadestinationpodcastfeaturedetailDefaultGroupPreviewEpisodeItem: List<b_2> =
  BooleanPreviewProvider().values.asIterable().mapIndexed { index, previewParam ->
    b_2(
          "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail_null_DefaultGroup_PreviewEpisodeItem_0_null_$index",
      "Default Group",
      "PreviewEpisodeItem",
      "",
      c_2.c(-2030780549, true,
          { composer: k_2, changed: Int ->
        // Skip when the inputs are unchanged and the composer allows skipping
        if ((changed and 0xb) == 2 && composer.j()) {
          composer.I()
        } else {
          if (m_2.O())
              m_2.Z(
              -2030780549, changed, -1,
              "nl.garnolin.mcdpg.amalia.destination.podcast.feature.detail.nldpgmediamcdpgamaliadestinationpodcastfeaturedetailDefaultGroupPreviewEpisodeItem.<anonymous>.<anonymous> (nldpgmediamcdpgamaliadestinationpodcastfeaturedetailDefaultGroupPreviewEpisodeItem.kt:22)")
          // Only this call uses previewParam; the m_2 calls around it get the key and the changed
          // flags but not the value.
          PreviewEpisodeItem(previewParam, composer, 0)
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
