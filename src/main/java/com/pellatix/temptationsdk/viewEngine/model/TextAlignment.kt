/*
 * Maps each alignment name to Android Gravity flags; left and right also center vertically.
 */
package com.pellatix.temptationsdk.viewEngine.model

import android.view.Gravity

enum class TextAlignment(val alignment: Int) {
    center(Gravity.CENTER),
    left(Gravity.START or Gravity.CENTER_VERTICAL),
    right(Gravity.END or Gravity.CENTER_VERTICAL)
}
