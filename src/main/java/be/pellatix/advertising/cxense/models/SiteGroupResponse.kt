package be.pellatix.advertising.cxense.models

import kotlinx.serialization.Serializable

/**
 * The answer of the persisted "/site/group" query: the site groups whose segments are read.
 */
@Serializable
data class SiteGroupResponse(val siteGroups: List<SiteGroup> = emptyList())

@Serializable
data class SiteGroup(val id: String)
