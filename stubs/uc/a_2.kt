// Stand-in for the video compression library (not served by the registry): its compression
// settings under the obfuscated name that the app uses (quality, frame rate, minimum bitrate check).
package uc

import tc.b_2

data class a_2(
    val quality: b_2,
    val frameRate: Int?,
    val isMinBitrateCheckEnabled: Boolean,
)
