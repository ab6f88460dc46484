package ads.nativead

/** What a native ad slot has already reported: the carousel pages seen (by index). */
class TrackingState {
    val trackedPages: MutableMap<Int, Boolean> = mutableMapOf()
}
