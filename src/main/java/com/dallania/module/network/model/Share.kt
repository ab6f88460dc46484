/*
 * Holds share content, which defaults to Content(), and string counts, which default to empty.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class Share(
    public val content: Content? = Content(),
    public val counts: List<String> = ArrayList(),
)
