package com.pellatix.temptationsdk.data.model

/**
 * Where the app shows a paywall template.
 */
enum class Position {
    OVERLAY,
    POPUP,
    FULLSCREEN,
    TOAST,
    INLINE;

    companion object {
        fun fromName(name: String): Position = valueOf(name.uppercase())
    }
}
