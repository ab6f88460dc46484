package nl.garnolin.mcdpg.amalia.video.ui.view.fullscreen

import androidx.appcompat.app.AppCompatActivity

/**
 * The full-screen video screen that [nl.garnolin.mcdpg.amalia.player.compat.router.AmaliaRouter]
 * opens for the video UI module.
 */
class MCDPGFullscreenVideoActivity : AppCompatActivity()
