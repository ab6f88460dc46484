/*
 * Carries a list of popular query strings, which may be null.
 */
package com.dallania.module.network.model

import androidx.annotation.Keep

/**
 * Keep stops code shrinking from removing or renaming this class.
 */
@Keep
data class PopularQueriesResponse(
    val popularQueries: List<String>? = null
)
