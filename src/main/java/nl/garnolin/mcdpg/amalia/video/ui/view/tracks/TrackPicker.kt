/*
 * Shows a bottom sheet of radio-button rows for one track type and applies the user's choice
 * through the track manager. show sets the layout, displays the dialog and then fills the title
 * and rows, because the lazy view lookups only resolve once the content view is set. Rows are an
 * optional Disabled entry, an optional Auto entry, then one row per track. A click applies the
 * selection, reports video-quality choices to interaction tracking, and dismisses the dialog.
 * Tracks exist only for Video and Subtitle; Audio and Unknown show no track rows.
 */
package nl.garnolin.mcdpg.amalia.video.ui.view.tracks

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.LinearLayoutCompat
import com.google.android.material.bottomsheet.BottomSheetDialog
import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext
import nl.garnolin.mcdpg.amalia.player.compat.trackmanager.TrackManagerDelegate
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfo
import nl.garnolin.mcdpg.amalia.player.legacy.state.model.track.AmaliaTrackInfoType
import nl.garnolin.mcdpg.amalia.util.platform.ext.setExpandedState
import nl.garnolin.mcdpg.amalia.video.ui.R
import nl.garnolin.mcdpg.amalia.video.ui.tracking.VideoUiInteractionTracking

/**
 * TrackPicker that can show multiple track types in a bottom sheet
 */
internal class TrackPicker private constructor(
    private val dialog: BottomSheetDialog,
    private val context: Context,
    private val contentId: String,
    private val title: String,
    private val trackManager: TrackManagerDelegate,
    private val trackType: AmaliaTrackInfoType,
    private val disableEnabled: Boolean,
    private val autoEnabled: Boolean,
    private val interactionTracking: VideoUiInteractionTracking =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
    private val stringProvider: StringProvider =
        AmaliaKoinContext.getInstance().requireKoin("Inject koin instances").get(),
) {
    /**
     * Each create call builds a fresh BottomSheetDialog. The Disabled and Auto rows stay off
     * unless requested.
     */
    internal class Factory {
        fun create(
            context: Context,
            contentId: String,
            trackManager: TrackManagerDelegate,
            title: String,
            tracksType: AmaliaTrackInfoType,
            disableEnabled: Boolean = false,
            autoEnabled: Boolean = false,
        ): TrackPicker = TrackPicker(BottomSheetDialog(context), context, contentId, title, trackManager, tracksType, disableEnabled, autoEnabled)
    }

    object Quality {
        const val auto = "auto"
    }

    /**
     * findViewById only finds this view after show has called setContentView. requireNotNull
     * throws IllegalArgumentException if the layout lacks the id.
     */
    private val titleView: TextView by lazy {
        requireNotNull(dialog.findViewById<TextView>(R.id.title))
    }

    private val trackContainer: LinearLayoutCompat by lazy {
        requireNotNull(dialog.findViewById<LinearLayoutCompat>(R.id.tracks_container))
    }

    private val inflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Read once on first use, so track changes after the rows are built are not picked up by this
     * picker.
     */
    private val tracks: List<AmaliaTrackInfo> by lazy {
        when (trackType) {
            AmaliaTrackInfoType.Video -> trackManager.getVideoTrackInfos()
            AmaliaTrackInfoType.Subtitle -> trackManager.getSubtitleTrackInfos()
            AmaliaTrackInfoType.Audio,
            AmaliaTrackInfoType.Unknown,
            -> emptyList()
        }
    }

    /**
     * Cached on first use. Both the Auto row and the per-track check logic read this single value.
     */
    private val isAutoSelected by lazy {
        trackManager.isAutoSelected(trackType)
    }

    private fun updateViews() {
        updateTitle()
        updateTracks()
    }

    private fun updateTitle() {
        titleView.text = title
    }

    private fun updateTracks() {
        // Clearing first means a repeated updateTracks call rebuilds the rows instead of appending
        // duplicates.
        trackContainer.removeAllViews()

        if (disableEnabled) addDisabledOption()
        if (autoEnabled) addAutoOption()

        tracks.forEach {
            addTrack(it)
        }
    }

    private fun addDisabledOption() {
        // Inflating with attachToRoot false applies trackContainer's layout params without
        // attaching; the row is added explicitly below.
        val container = inflater.inflate(R.layout.mcdpg_track_picker_entry, trackContainer, false)

        val radioButton = container.findViewById<AppCompatRadioButton>(R.id.switch_view)
        radioButton.text = stringProvider.getString(StringKey.Common.Label.Disabled)
        container.setOnClickListener { disableTrack() }
        // Disabled shows as checked exactly when the manager reports no selected track for this
        // type.
        radioButton.isChecked = trackManager.getSelectedTrackInfo(trackType) == null

        trackContainer.addView(container)
    }

    private fun addAutoOption() {
        val container = inflater.inflate(R.layout.mcdpg_track_picker_entry, trackContainer, false)

        val radioButton = container.findViewById<AppCompatRadioButton>(R.id.switch_view)
        radioButton.text = stringProvider.getString(StringKey.Media.Video.Quality.Auto)
        radioButton.isChecked = isAutoSelected

        trackContainer.addView(container)

        container.setOnClickListener { selectAdaptiveTracks() }
    }

    private fun addTrack(info: AmaliaTrackInfo) {
        val container = inflater.inflate(R.layout.mcdpg_track_picker_entry, trackContainer, false)

        val radioButton = container.findViewById<AppCompatRadioButton>(R.id.switch_view)
        radioButton.text = info.name
        container.setOnClickListener { selectTrack(info) }

        // With Auto active for Video, no track row is checked, so only the Auto row appears
        // selected. Otherwise rows are matched by name. For example, a selected track named "720p"
        // checks the row named "720p", and two tracks sharing that name would both be checked.
        if (!isAutoSelected || trackType != AmaliaTrackInfoType.Video) {
            val selectedTrack = trackManager.getSelectedTrackInfo(trackType)
            radioButton.isChecked = selectedTrack?.name == info.name
        }

        trackContainer.addView(container)
    }

    private fun disableTrack() {
        trackManager.disableTrack(trackType)
        dialog.dismiss()
    }

    private fun selectAdaptiveTracks() {
        when (trackType) {
            AmaliaTrackInfoType.Video -> {
                trackManager.selectAdaptiveVideo()
                // Auto selection is logged with the fixed value Quality.auto instead of a track
                // name.
                interactionTracking.onVideoQualityClicked(contentId, Quality.auto)
            }
            else -> {
                // Lets assume we're not handling this one here
            }
        }
        dialog.dismiss()
    }

    private fun selectTrack(info: AmaliaTrackInfo) {
        trackManager.selectTrack(info)

        // Only Video selections are reported. Subtitle choices are applied without tracking.
        when (trackType) {
            AmaliaTrackInfoType.Video -> {
                interactionTracking.onVideoQualityClicked(contentId, info.name)
            }
            else -> {
                // Lets assume we're not handling this one here
            }
        }

        dialog.dismiss()
    }

    fun show() {
        // The content view must be set before updateViews, since titleView and trackContainer are
        // looked up lazily from it.
        dialog.setContentView(R.layout.mcdpg_track_picker)
        dialog.setExpandedState()
        dialog.setDismissWithAnimation(true)
        dialog.show()
        // Rows are filled after the dialog is shown, so the Disabled, Auto and track states are
        // read at that moment.
        updateViews()
    }
}
