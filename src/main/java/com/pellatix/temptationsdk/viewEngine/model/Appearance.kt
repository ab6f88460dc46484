package com.pellatix.temptationsdk.viewEngine.model

/**
 * The colour scheme that templates are resolved and drawn for.
 */
enum class Appearance {
    LIGHT,
    DARK,
}
