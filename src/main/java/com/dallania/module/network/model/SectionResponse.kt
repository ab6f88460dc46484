/*
 * Holds one section payload as three nullable lists read under the JSON keys shown. Each list has
 * a non-null accessor that returns an empty list when the field is null.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.SectionNavigationItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class SectionResponse(
    @Json(name = "mainContent") public val _sectionContent: List<TeaserBlock>?,
    @Json(name = "navigations") public val _navigation: List<SectionNavigationItem>?,
    @Json(name = "trackingEvents") public val _trackingEvents: List<Map<String, Any?>>?,
) {
    public val sectionContentOrEmpty: List<TeaserBlock> get() = _sectionContent.orEmpty()
    public val navigationOrEmpty: List<SectionNavigationItem> get() = _navigation.orEmpty()
    public val trackingEventsOrEmpty: List<Map<String, Any?>> get() = _trackingEvents.orEmpty()
}
