/*
 * Adapts the shared AmaliaPlayButton to a controller skin. Each skin picks its own play and pause
 * drawables, corner radii and button size, while the colours come from the skin and the border
 * width is fixed at 6 dp. A click handler is attached only when a controller is passed.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.component

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButton
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonDefaults
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonRadii
import nl.garnolin.mcdpg.amalia.common.compose.player.AmaliaPlayButtonState
import nl.garnolin.mcdpg.amalia.video.modern.ui.R
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoControllerSkin

@Composable
internal fun VideoPlayButton(
	skin: VideoControllerSkin,
	state: AmaliaPlayButtonState,
	modifier: Modifier = Modifier,
	controller: VideoController? = null,
) {
	val icons = when (skin) {
		is VideoControllerSkin.DefaultControllerSkin -> AmaliaPlayButtonDefaults.icons(
			pauseIcon = R.drawable.mcdpg_ic_pause,
			playIcon = R.drawable.mcdpg_ic_play,
		)
		is VideoControllerSkin.ZiggoControllerSkin -> AmaliaPlayButtonDefaults.icons(
			pauseIcon = R.drawable.mcdpg_ic_ziggo_pause_orange,
			playIcon = R.drawable.mcdpg_ic_ziggo_play_orange,
		)
	}

	// CornerSize(100) is a percentage, so the default skin is fully round. The Ziggo skin gets 6
	// dp corners and builds AmaliaPlayButtonRadii directly, not through the defaults helper.
	val radii = when (skin) {
		is VideoControllerSkin.DefaultControllerSkin -> AmaliaPlayButtonDefaults.radii(
			borderRadius = CornerSize(100),
			replayIconRadius = CornerSize(100),
		)
		is VideoControllerSkin.ZiggoControllerSkin -> AmaliaPlayButtonRadii(
			borderRadius = CornerSize(6.dp),
		)
	}

	val playButtonSize = when (skin) {
		is VideoControllerSkin.DefaultControllerSkin -> 50.dp
		is VideoControllerSkin.ZiggoControllerSkin -> 65.dp
	}

	val borderWidth = 6.dp

	// With no controller, onClick is null. Otherwise the state handed to the click is forwarded to
	// videoPlayButtonOnClick.
	AmaliaPlayButton(
		state = state,
		modifier = modifier.size(playButtonSize),
		onClick = controller?.let { { videoPlayButtonOnClick(controller, it) } },
		borderWidth = borderWidth,
		colors = AmaliaPlayButtonDefaults.colors(
			playButtonColor = skin.playButtonColor,
			playIconTint = skin.playButtonIconColor,
		),
		icons = icons,
		radii = radii,
	)
}

/**
 * Both Idle and Playing call togglePlay. Clicks in the Replay or Loading state do nothing.
 */
private fun videoPlayButtonOnClick(controller: VideoController?, state: AmaliaPlayButtonState) {
	when (state) {
		is AmaliaPlayButtonState.Idle,
		is AmaliaPlayButtonState.Playing,
		-> controller?.togglePlay()

		is AmaliaPlayButtonState.Replay -> {}
		is AmaliaPlayButtonState.Loading -> {}
	}
}
