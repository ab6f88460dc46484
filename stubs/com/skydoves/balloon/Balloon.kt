// Stand-in for the Balloon library (com.github.skydoves:balloon, balloon-compose), which the
// registry doesn't serve: the builder settings that the media SDK's coach mark sets (a preference
// name, the arrow and animation rules, a horizontal margin, the background colour). A balloon with
// a preference name is shown once: the name is remembered in the app's preferences when it shows.
package com.skydoves.balloon

import android.content.Context

class Balloon private constructor() {

    class Builder(val context: Context) {
        var preferenceName: String? = null
            private set
        var arrowPositionRules: ArrowPositionRules = ArrowPositionRules.ALIGN_BALLOON
            private set
        var balloonAnimation: BalloonAnimation = BalloonAnimation.FADE
            private set
        var marginHorizontal: Int = 0
            private set
        var backgroundColor: Int = 0xFF000000.toInt()
            private set

        fun setPreferenceName(value: String): Builder = apply { preferenceName = value }

        fun setArrowPositionRules(value: ArrowPositionRules): Builder = apply { arrowPositionRules = value }

        fun setBalloonAnimation(value: BalloonAnimation): Builder = apply { balloonAnimation = value }

        fun setMarginHorizontal(value: Int): Builder = apply { marginHorizontal = value }

        fun setBackgroundColor(value: Int): Builder = apply { backgroundColor = value }

        /** Whether a balloon with this preference name was shown before (one without a name always shows). */
        fun wasShown(): Boolean = preferenceName?.let { preferences().getBoolean(it, false) } ?: false

        fun markShown() {
            preferenceName?.let { preferences().edit().putBoolean(it, true).apply() }
        }

        private fun preferences() = context.getSharedPreferences("com.skydoves.balloon", Context.MODE_PRIVATE)
    }
}

enum class ArrowPositionRules { ALIGN_BALLOON, ALIGN_ANCHOR }

enum class BalloonAnimation { NONE, ELASTIC, FADE, CIRCULAR, OVERSHOOT }
