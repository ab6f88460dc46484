/*
 * Shows a video error as a box: the error message is centred, the device id sits at the bottom,
 * and tapping anywhere on the box calls retry. Three overloads feed into each other. The
 * controller-and-state version builds the retry callback from the error state. The exception
 * version turns the exception into readable text and looks up the device id through Koin. The
 * private version draws the layout. The preview runs the controller version with preview objects
 * at a 16:9 ratio.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.view.container

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.common.compose.color.AmaliaColors
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.common.data.deviceid.AmaliaDeviceIdProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.model.exception.AmaliaException
import nl.garnolin.mcdpg.amalia.player.common.exception.toHumanReadable
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.VideoViewState
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.PreviewVideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.getPreviewVideoViewErrorState

@Composable
public fun PreviewErrorContainer() {
    VideoErrorContainer(
        controller = PreviewVideoController,
        state = getPreviewVideoViewErrorState(),
        modifier =
            Modifier
                .aspectRatio(16f / 9f)
                .fillMaxWidth(),
    )
}

/**
 * Draws the box and holds no logic. Both texts set white explicitly, so the provided content
 * colour does not change their colour.
 */
@Composable
private fun VideoErrorContainer(
    message: String,
    reference: String,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ErrorContainerColors = ErrorContainerDefaults.colors(),
) {
    CompositionLocalProvider(
        LocalContentColor provides colors.contentColor,
    ) {
        // Because clickable comes before padding, the 15dp padded border also responds to taps.
        // The background also covers that border.
        Box(
            modifier =
                modifier
                    .background(colors.containerColor)
                    .clickable(
                        onClick = { onRetryClick() },
                    ).padding(15.dp),
            contentAlignment = Alignment.Center,
        ) {
            Text(
                text = message,
                color = AmaliaColors.White,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                style = ErrorContainerDefaults.messageStyle,
            )

            // Aligned to the bottom centre of the box, while the message keeps the Box's centre
            // alignment.
            Text(
                modifier =
                    Modifier
                        .align(Alignment.BottomCenter)
                        .padding(10.dp),
                text = reference,
                color = AmaliaColors.White.copy(alpha = .8f),
                textAlign = TextAlign.Start,
                overflow = TextOverflow.Ellipsis,
                style = ErrorContainerDefaults.referenceStyle,
            )
        }
    }
}

/**
 * Gets the device provider from the Koin instance held by AmaliaKoinContext on every
 * recomposition, so that context must be set up before this runs.
 */
@Composable
public fun VideoErrorContainer(
    exception: AmaliaException,
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ErrorContainerColors = ErrorContainerDefaults.colors(),
) {
    val deviceIdProvider = AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get<AmaliaDeviceIdProvider>()
    val strings = LocalStringProvider.current
    val deviceId = deviceIdProvider.deviceId

    val human = exception.toHumanReadable(strings)

    // Joins the message and the error code with a space. listOfNotNull drops a null code, so
    // "Playback failed" with code 403 gives "Playback failed (403)", and with no code gives
    // "Playback failed". A null message becomes "", so with code 403 the text is " (403)", with a
    // leading space.
    val humanText =
        listOfNotNull(
            human.message ?: "",
            human.errorCode?.let { "(${it.toInt()})" },
        ).joinToString(" ")

    VideoErrorContainer(
        message = humanText,
        reference = deviceId,
        onRetryClick = onRetryClick,
        modifier = modifier,
        colors = colors,
    )
}

/**
 * Adapts a view-model error state. Retry hands the failed state's playable back to the controller,
 * so the same item is retried.
 */
@Composable
internal fun VideoErrorContainer(
    controller: VideoController,
    state: VideoViewState.Error,
    modifier: Modifier = Modifier,
    colors: ErrorContainerColors = ErrorContainerDefaults.colors(),
) {
    VideoErrorContainer(
        exception = state.exception,
        onRetryClick = { controller.onRetry(state.playable) },
        modifier = modifier,
        colors = colors,
    )
}
