package gj

import kotlinx.parcelize.RawValue

/**
 * The subtitle cues that a video player shows at a moment (Media3's Cue list, as gj.a0_2) under the
 * name that the playback states use; written raw into a parcel.
 */
typealias SubtitleCues = @RawValue a0_2
