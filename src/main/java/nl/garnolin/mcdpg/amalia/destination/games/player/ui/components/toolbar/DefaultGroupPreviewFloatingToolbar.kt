/*
 * Registers PreviewFloatingToolbar as a single b_2 entry, with a fixed key, the group "Default
 * Group" and the preview's name.
 */
package nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar

import zc.b_2

val defaultGroupPreviewFloatingToolbar: b_2 = b_2(
    "nl.garnolin.mcdpg.amalia.destination.games.player.ui.components.toolbar_null_DefaultGroup_PreviewFloatingToolbar_0_null",
    "Default Group",
    "PreviewFloatingToolbar",
    "",
    { PreviewFloatingToolbar() },
    null,
    false
)
