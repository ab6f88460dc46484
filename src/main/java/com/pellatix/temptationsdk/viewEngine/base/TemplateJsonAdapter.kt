/*
 * Converts between the flat TemplateApiResponse wire shape and the Template model. On read,
 * whether json or html is present decides between NativeTemplate and HtmlTemplate. On write, the
 * subtype's payload fills its matching field. Moshi decodes and encodes TemplateApiResponse as the
 * intermediate type, so that type needs its own adapter.
 */
package com.pellatix.temptationsdk.viewEngine.base

import com.pellatix.temptationsdk.data.api.TemplateApiResponse
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.model.NativeTemplate
import com.pellatix.temptationsdk.data.model.Template
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson

class TemplateJsonAdapter {
    @FromJson
    fun fromJson(templateResponse: TemplateApiResponse) : Template {
        // json is checked first, so a response carrying both json and html becomes a
        // NativeTemplate and its html is dropped; with neither, decoding fails with an exception.
        return when {
            templateResponse.json != null -> NativeTemplate(
                id = templateResponse.id,
                position = templateResponse.position,
                scrollable = templateResponse.scrollable,
                json = templateResponse.json
            )
            templateResponse.html != null -> HtmlTemplate(
                id = templateResponse.id,
                position = templateResponse.position,
                scrollable = templateResponse.scrollable,
                html = templateResponse.html
            )
            else -> throw Exception("Template response does not contain json or html.")
        }
    }

    @ToJson
    fun toJson(template: Template) : TemplateApiResponse {
        // The safe casts leave the other field null: an HtmlTemplate writes json = null, a
        // NativeTemplate writes html = null, and a template of neither type writes both as null.
        return TemplateApiResponse(
            id = template.id,
            position = template.position,
            html = (template as? HtmlTemplate)?.html,
            json = (template as? NativeTemplate)?.json,
            scrollable = template.scrollable
        )
    }
}
