package be.pellatix.advertising.userprofile.base

interface UserSegmentsManager {
    /** The user's segments per site group type. */
    fun segments(): Map<String, Set<String>>

    fun resetCache()
}
