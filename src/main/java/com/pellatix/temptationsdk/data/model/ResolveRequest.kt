/*
 * The inputs of one resolve. fetch sends most as query parameters, apiKey goes to the connection
 * setup and accessToken becomes a Bearer header.
 */
package com.pellatix.temptationsdk.data.model

import com.pellatix.temptationsdk.viewEngine.model.Appearance

data class ResolveRequest(
    val zoneId: String,
    val apiKey: String,
    val subscriberId: String?,
    val id: String,
    val contentType: ContentType,
    val isDebug: Boolean,
    val appearance: Appearance,
    val preferredTemplateType: PreferredTemplateType,
    val accessToken: String?,
    val source: String? = null,
    val temptationSource: String? = null,
    val sourceKey: String? = null,
)
