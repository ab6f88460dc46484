/*
 * Converts a Size2 into an ads SDK AdSize with the same width and height.
 */
package app.ads.dfp

import banner.common.Size2
import com.google.android.gms.ads.AdSize

fun Size2.toAdSize(): AdSize = AdSize(getWidth(), getHeight())
