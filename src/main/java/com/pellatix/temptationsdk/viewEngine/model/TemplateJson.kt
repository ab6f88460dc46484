/*
 * Top-level template model: style classes keyed by string, the root view, event maps and optional
 * metadata, read by a generated Moshi adapter.
 */
package com.pellatix.temptationsdk.viewEngine.model

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class TemplateJson(
    var styleClasses: Map<String, TStyleClass>,
    var rootView: TView,
    var events: Array<Map<String, Any>>,
    var metaData: MetaData?
 )
