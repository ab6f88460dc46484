/*
 * Builds a list with one entry per theme from PreviewThemeProvider, each entry wrapping a
 * PreviewMiniplayerPlayPauseButton call with that theme.
 */
package nl.garnolin.mcdpg.amalia.miniplayer.ui.view

import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewTheme
import nl.garnolin.mcdpg.amalia.miniplayer.ui.preview.PreviewThemeProvider
import zb.b_2

/**
 * The mapIndexed index is appended to the id string, so the first theme gets suffix 0 and the
 * second gets 1, keeping the ids distinct.
 */
public val nldpgmediamcdpgamaliaminiplayeruiviewDefaultGroupPreviewMiniplayerPlayPauseButton:
List<b_2> = PreviewThemeProvider().values.iterator().asSequence().mapIndexed { i: Int, previewParam: PreviewTheme -> b_2("nl.garnolin.mcdpg.amalia.miniplayer.ui.view_null_DefaultGroup_PreviewMiniplayerPlayPauseButton_0_null_${i}", "Default Group", "PreviewMiniplayerPlayPauseButton", "", {
     PreviewMiniplayerPlayPauseButton(previewParam)
  }, null, false) }
.toList()
