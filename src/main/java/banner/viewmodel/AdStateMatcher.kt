package banner.viewmodel

import ads.nativead.AdState

/**
 * Returns true if this [AdState] list does not contain any of the values true in the given parameters.
 *
 * @param [paused] provide true if the video is paused.
 * @param [interacted] provide true if video is interacted
 * @param [ended] provide true if video is fully finished
 * @param [inAd] provide true if the ad has started loading
 * @param [error] provide true if an error has occurred
 */
internal fun List<AdState>.isDisjointFrom(
    paused: Boolean,
    interacted: Boolean,
    ended: Boolean,
    inAd: Boolean,
    error: Boolean
): Boolean {
    // An empty list gives false here, even though it shares no state with anything.
    return if (this.isEmpty()) {
        false
    } else {
        // For example, [playing] with paused=false and inAd=true builds {playing}. The
        // intersection is not empty, so the result is false.
        this.intersect(buildAdStates(paused, interacted, ended, inAd, error)).isEmpty()
    }
}

private fun buildAdStates(
    paused: Boolean,
    interacted: Boolean,
    ended: Boolean,
    inAd: Boolean,
    error: Boolean
): Set<AdState> {
    // Entries whose condition is false become null and are dropped. Playing and paused both need
    // inAd, so at most one of them is present. If every flag is false, the set is {initial}.
    return setOfNotNull(
        if (!paused && inAd) AdState.playing else null,
        if (interacted) AdState.interacted else null,
        if (paused && inAd) AdState.paused else null,
        if (ended) AdState.completed else null,
        if (!ended && !inAd) AdState.initial else null,
        if (error) AdState.failed else null
    )
}
