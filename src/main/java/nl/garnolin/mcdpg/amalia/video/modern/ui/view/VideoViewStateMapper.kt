/*
 * Turns a video playable into view states for the player view. Both state builders copy the
 * playable, its duration and its image URL, with a null URL becoming an empty string. They then
 * attach a controller skin chosen from the playable's skin type. For the default type, the skin's
 * colors come from the settings theme and depend on the playable's auth level.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view

import nl.garnolin.mcdpg.amalia.model.AuthLevel
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoPlayable
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoSkinType
import nl.garnolin.mcdpg.amalia.video.modern.ui.AmaliaVideoModernUiSettings
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoControllerSkin

internal class VideoViewStateMapper(
    private val settings: AmaliaVideoModernUiSettings
) {
    /**
     * The theme is read once when the mapper is built, so every skin from this instance uses that
     * theme.
     */
    private val theme = settings.theme

    // Controller colors follow the playable's auth level
    private fun getDefaultSkin(playable: AmaliaVideoPlayable) =
        when (playable.authLevel) {
            is AuthLevel.Auth -> VideoControllerSkin.DefaultControllerSkin(
                primaryColor = theme.authPrimaryColor,
                onPrimaryColor = theme.authOnPrimaryColor
            )
            is AuthLevel.Subscribed -> VideoControllerSkin.DefaultControllerSkin(
                primaryColor = theme.subscribedPrimaryColor,
                onPrimaryColor = theme.subscribedOnPrimaryColor
            )
            else -> VideoControllerSkin.DefaultControllerSkin(
                primaryColor = theme.primaryColor,
                onPrimaryColor = theme.onPrimaryColor
            )
        }

    /**
     * This when yields a value, so it must be exhaustive, and any new skin type needs its own
     * branch here.
     */
    private fun getSkin(playable: AmaliaVideoPlayable): VideoControllerSkin =
        when (playable.skinType) {
            // This skin ignores the auth level and the theme.
            AmaliaVideoSkinType.ZIGGO -> VideoControllerSkin.ZiggoControllerSkin
            AmaliaVideoSkinType.DEFAULT -> getDefaultSkin(playable)
        }

    /**
     * Unlike the idle state, the content state also carries the live, premium and fullscreen
     * flags.
     */
    fun toContentState(playable: AmaliaVideoPlayable, isFullscreenEnabled: Boolean) =
        VideoViewState.Content(
            imageUrl = playable.imageUrl.orEmpty(),
            duration = playable.duration,
            playable = playable,
            skin = getSkin(playable),
            isLive = playable.isLive,
            isPremium = playable.isPremium,
            isFullscreenEnabled = isFullscreenEnabled
        )

    fun toIdleState(playable: AmaliaVideoPlayable) =
        VideoViewState.Idle(
            imageUrl = playable.imageUrl.orEmpty(),
            duration = playable.duration,
            playable = playable,
            skin = getSkin(playable)
        )
}
