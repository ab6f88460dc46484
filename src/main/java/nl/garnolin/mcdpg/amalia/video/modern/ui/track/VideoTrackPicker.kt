/*
 * Shows a bottom sheet that lists subtitle or quality tracks as radio-button rows.
 * VideoTrackPicker builds the rows with toItems from the visible state's tracks, and
 * VideoTrackPickerContent draws them in a LazyColumn. A tap on a row calls back into the
 * VideoController, and dismissing the sheet calls controller.hideTrackPicker. The preview passes
 * sample items straight to the content, so it needs no controller.
 */
package nl.garnolin.mcdpg.amalia.video.modern.ui.track

import androidx.compose.foundation.clickable
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.common.compose.strings.LocalStringProvider
import nl.garnolin.mcdpg.amalia.player.modern.video.model.AmaliaVideoTrack
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.VideoController
import nl.garnolin.mcdpg.amalia.video.modern.ui.view.model.getPreviewVideoTrackItem

@Preview
@Composable
fun PreviewVideoTrackPicker() {
    // Ten sample items are built from the same factory call, enough rows to make the list scroll
    // in the preview.
    val items = List(10) {
        getPreviewVideoTrackItem()
    }

    VideoTrackPickerContent(items)
}

@Composable
internal fun VideoTrackPicker(
    controller: VideoController,
    state: VideoTrackPickerState.Visible,
    modifier: Modifier = Modifier,
    colors: VideoTrackPickerColors = VideoTrackPickerDefaults.colors(),
) {
    val stringProvider = LocalStringProvider.current
    // Rows come from the tracks held by the passed state and use labels from the composition's
    // current string provider.
    val trackItems by derivedStateOf {
        toItems(state.tracks, controller, state, stringProvider)
    }

    ModalBottomSheet(
        onDismissRequest = controller::hideTrackPicker,
        modifier = modifier,
        containerColor = colors.containerColor,
    ) {
        VideoTrackPickerContent(items = trackItems, colors = colors)
    }
}

@Composable
private fun VideoTrackPickerContent(
    items: List<VideoTrackItem>,
    modifier: Modifier = Modifier,
    colors: VideoTrackPickerColors = VideoTrackPickerDefaults.colors(),
) {
    LazyColumn(
        modifier = modifier,
    ) {
        // Rows have no keys, so each row is identified only by its position in the list.
        items(items.size) { index ->
            val item = items[index]

            // The whole row is the tap target, while the RadioButton has a null onClick and only
            // shows the selected flag.
            ListItem(
                headlineContent = {
                    Text(
                        text = item.title,
                        color = colors.contentColor,
                    )
                },
                modifier = Modifier
                    .clickable {
                        item.onClick()
                    },
                leadingContent = {
                    RadioButton(
                        selected = item.selected,
                        onClick = null,
                        colors = RadioButtonDefaults.colors(
                            unselectedColor = colors.contentColor,
                            selectedColor = colors.contentColor,
                        ),
                    )
                },
                colors = ListItemDefaults.colors(containerColor = colors.containerColor),
            )
        }
    }
}

// The first item turns subtitles off or picks adaptive quality; it is selected while no track is.
private fun toItems(
    tracks: List<AmaliaVideoTrack>,
    controller: VideoController,
    state: VideoTrackPickerState.Visible,
    stringProvider: StringProvider,
): List<VideoTrackItem> {
    val trackItems = mutableListOf<VideoTrackItem>()

    // The state's subtype decides the leading row. For example, three unselected subtitle tracks
    // give four rows, and only the leading "disabled" row is selected.
    trackItems.add(
        when (state) {
            is VideoTrackPickerState.Visible.Subtitles -> {
                VideoTrackItem(
                    title = stringProvider(StringKey.Common.Label.Disabled),
                    selected = tracks.none { track -> track.isSelected },
                ) {
                    controller.disableSubtitleTrack()
                }
            }

            is VideoTrackPickerState.Visible.Quality -> {
                VideoTrackItem(
                    title = stringProvider(StringKey.Media.Video.Quality.Auto),
                    selected = tracks.none { it.isSelected },
                ) {
                    controller.selectAdaptiveQuality()
                }
            }
        },
    )

    // Each track adds one row in input order. If more than one track reports isSelected, more than
    // one row shows as selected.
    tracks.forEach { track ->
        trackItems.add(
            VideoTrackItem(
                title = track.name,
                selected = track.isSelected,
            ) {
                // The row passes its own track to selectTrack.
                controller.selectTrack(track)
            },
        )
    }

    return trackItems
}
