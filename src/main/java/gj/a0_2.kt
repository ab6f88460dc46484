package gj

import androidx.media3.common.text.Cue

/** The subtitle cues shown at a moment (Media3's list of Cue, as a CueGroup holds them) under its obfuscated name. */
typealias a0_2 = List<Cue>
