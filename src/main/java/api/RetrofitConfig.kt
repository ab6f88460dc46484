package api

/**
 * What a Retrofit service is built from: its base URL, its timeout in milliseconds and the query
 * parameters sent with every request (none when null).
 */
interface RetrofitConfig {
    val baseUrl: String
    val timeoutMs: Long
    val defaultParams: List<Pair<String, String>>?
}
