/*
 * Configures the game overlay by setting its theme data. The theme data is an
 * MCDPGGameOverlayThemeData built from three color resource ids, which are wrapped in its Colors
 * type.
 */
package com.pritefen.mcdpg

import be.pellatix.android.news.mobile7sur7.R
import nl.garnolin.mcdpg.amalia.game.overlay.AmaliaGameOverlaySettings
import nl.garnolin.mcdpg.amalia.game.overlay.ui.theme.MCDPGGameOverlayThemeData

internal object BaseMCDPGSetupGameOverlay : Function1<AmaliaGameOverlaySettings.Builder, Unit> {
   override operator fun invoke(builder: AmaliaGameOverlaySettings.Builder) {
      // The first color comes from this app's own resources, while the second and third both reuse
      // white from the shared assets module.
      builder.setThemeData(
         MCDPGGameOverlayThemeData(
            MCDPGGameOverlayThemeData.Colors(
               R.color.games_legacy_player_toolbar_color,
               nl.garnolin.mcdpg.amalia.assets.R.color.white,
               nl.garnolin.mcdpg.amalia.assets.R.color.white
            )
         )
      )
   }
}
