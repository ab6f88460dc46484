package gj

import androidx.media3.common.text.Cue
import kotlinx.parcelize.RawValue

/**
 * The subtitle cues that a video player shows at a moment (Media3's Cue list) under the
 * name that the playback states use; written raw into a parcel.
 */
typealias SubtitleCues = @RawValue List<Cue>
