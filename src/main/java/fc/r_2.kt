package fc

import coil.decode.Decoder
import coil.decode.SvgDecoder

/** Coil's SVG decoder (coil-svg) under the name that the code imports. */
object r_2 {
    /** SvgDecoder.Factory(): images in SVG are decoded too. */
    fun b_2(): Decoder.Factory = SvgDecoder.Factory()
}
