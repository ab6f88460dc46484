package androidx.media3.common

/** Media3's TrackGroup (the group that a TrackSelectionOverride selects in) under its obfuscated name. */
typealias t_2 = TrackGroup
