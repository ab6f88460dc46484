/*
 * Converts the JSON a page sends into a TrackingEvent whose parameters are plain values ready for
 * analytics.
 */
package com.pritefen.webview

import androidx.annotation.Keep
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import java.lang.reflect.Type

@Keep
internal class TrackingEventDeserializer : JsonDeserializer<TrackingEvent> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): TrackingEvent {
        val jsonObject = json.asJsonObject
        // A missing eventName throws JsonParseException; a missing or non-object params gives an
        // empty map.
        val eventName = jsonObject.get("eventName")?.asString ?: throw JsonParseException("no eventName")
        val paramsJsonObject = jsonObject.get("params") as? JsonObject ?: JsonObject()
        val params = HashMap<String, Any?>()
        for (entry in paramsJsonObject.entrySet()) {
            val key = entry.key
            val valueJsonElement = entry.value
            // Nested objects are kept as their JSON text, so {"a":{"b":1}} gives "a" the value
            // {"b":1} as a string. Booleans, numbers and strings keep their type, and arrays and
            // JSON null become null.
            val value: Any? = when {
                valueJsonElement.isJsonObject -> valueJsonElement.toString()
                valueJsonElement.isJsonPrimitive -> {
                    val primitive = valueJsonElement.asJsonPrimitive
                    when {
                        primitive.isBoolean -> primitive.asBoolean
                        primitive.isNumber -> primitive.asNumber
                        primitive.isString -> primitive.asString
                        else -> null
                    }
                }
                else -> null
            }
            params[key] = value
        }
        return TrackingEvent(eventName, params)
    }
}
