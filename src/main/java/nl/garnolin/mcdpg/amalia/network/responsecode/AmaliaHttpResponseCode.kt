package nl.garnolin.mcdpg.amalia.network.responsecode

/**
 * HTTP status codes by class.
 */
object AmaliaHttpResponseCode {
    object Class {
        /**
         * 4xx: the request was wrong (for example an unknown id).
         */
        fun isClientError(code: Int): Boolean = code in 400..499
    }
}
