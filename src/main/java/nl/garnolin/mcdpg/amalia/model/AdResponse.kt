package nl.garnolin.mcdpg.amalia.model

/**
 * The answer of the ad service to a source's ad request: where the request stands and, once it
 * found an ad, the ad ([result]). A null [result] means no ad.
 */
class AdResponse(
    var state: NetworkState = NetworkState.Idle,
    var result: Result? = null,
) {
    /** The ad that the service found: its tag [url]. */
    class Result(private val url: String) {
        fun url(): String = url
    }
}
