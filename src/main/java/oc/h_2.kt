package oc

import coil.size.Size

/** Coil's Size under its obfuscated name: d = Size.ORIGINAL, the image's own size. */
object h_2 {
    @JvmField
    val d: Size = Size.ORIGINAL
}
