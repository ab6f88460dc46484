package com.pellatix.temptationsdk.base

import android.content.res.Resources

/**
 * Converts dp to px for the screen's density.
 */
internal fun Int.getToPx(): Double = (this * Resources.getSystem().displayMetrics.density).toDouble()
