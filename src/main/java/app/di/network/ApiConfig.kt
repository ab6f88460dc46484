/*
 * Supplies Retrofit settings in two forms: the default mobile API URL with active A/B tests as a
 * default parameter, or a caller-given URL with no default parameters, both defaulting to one
 * second.
 */
package app.di.network

import abtest.AbTests
import abtest.activeAbTests
import api.RetrofitConfig

sealed class ApiConfig : RetrofitConfig {

    /**
     * defaultParams is a getter, so the A/B tests are read again on every access, and the
     * parameter is null when activeAbTests returns null.
     */
    class DefaultConfig(
        override val timeoutMs: Long = DEFAULT_TIMEOUT_MS
    ) : ApiConfig() {
        override val baseUrl: String = "https://mobileapi.news.example/mobile/"

        // Active A/B tests are sent along as the "abtests" parameter
        override val defaultParams: List<Pair<String, String>>?
            get() = activeAbTests(AbTests)?.let { abtests ->
                listOf("abtests" to abtests)
            }
    }

    class CustomUrlConfig(
        override val baseUrl: String,
        override val timeoutMs: Long = DEFAULT_TIMEOUT_MS
    ) : ApiConfig() {
        /**
         * Typed Nothing?, so this can only ever be null.
         */
        override val defaultParams: Nothing? = null
    }

    companion object {
        const val DEFAULT_TIMEOUT_MS: Long = 1000L
    }
}
