/*
 * Feeds Compose previews two controller skins: the red-on-white preview default and the other skin
 * object on VideoControllerSkin. A preview then renders once for each skin.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.model

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

public class VideoSkinPreviewProvider : PreviewParameterProvider<VideoControllerSkin> {

    override val values: Sequence<VideoControllerSkin> =
        sequenceOf(
            getPreviewVideoViewDefaultColors(),
            VideoControllerSkin.ZiggoControllerSkin,
        )
}
