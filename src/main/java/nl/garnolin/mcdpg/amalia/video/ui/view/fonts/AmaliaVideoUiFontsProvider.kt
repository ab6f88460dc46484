package nl.garnolin.mcdpg.amalia.video.ui.view.fonts

import nl.garnolin.mcdpg.amalia.video.ui.AmaliaVideoUiFonts

/**
 * The video UI's fonts, as the video UI module's settings give them.
 */
class AmaliaVideoUiFontsProvider(val fonts: AmaliaVideoUiFonts)
