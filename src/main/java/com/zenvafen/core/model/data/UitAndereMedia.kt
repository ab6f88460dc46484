package com.zenvafen.core.model.data

/**
 * The other medium that an article was taken from.
 */
data class UitAndereMedia(
    val brand: String? = null,
    val mediaSource: String? = null
) {
    /** The medium's name, by which its logo and name are looked up. */
    val name: String? get() = mediaSource
}
