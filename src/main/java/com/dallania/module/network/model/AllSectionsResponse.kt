/*
 * Response body holding a possibly null list of section deep links under "sections".
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.SectionDeepLinkEntity
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AllSectionsResponse(
    @Json(name = "sections")
    val sections: List<SectionDeepLinkEntity>?
)
