/*
 * Writes a font map as a JSON object in which each key holds an array of {"url": …} objects, one
 * per string, so {"A": ["x", "y"]} becomes {"A":[{"url":"x"},{"url":"y"}]}; an empty map writes
 * {}.
 */
package com.pellatix.temptationsdk.viewEngine.html

import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson

internal class CustomFontsJSONAdapter {
    @ToJson
    private fun toJson(writer: JsonWriter, value: Map<String, List<String>>) {
        writer.beginObject()
        for (entry in value.entries) {
            val list = entry.value
            writer.name(entry.key)
            writer.beginArray()
            // An empty list still writes its key, followed by an empty array.
            for (e in list) {
                writer.beginObject()
                writer.name("url")
                writer.value(e)
                writer.endObject()
            }
            writer.endArray()
        }
        writer.endObject()
    }
}
