package vd

import com.bumptech.glide.load.resource.bitmap.CenterCrop

/**
 * Glide's CenterCrop under the name that the widget uses.
 */
class l_2 : CenterCrop()
