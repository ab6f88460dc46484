/*
 * Converts a Day, made of six optional string fields, to and from a JSON object. fromJson reads
 * keys in any order, drops unknown ones and leaves null for any absent key, so {"date":"x"} still
 * yields a Day with five null fields. toJson writes all six names in a fixed order through one
 * shared string adapter.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DayJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Day>() {
    /**
     * These positions are the branch numbers in fromJson, so reordering this list without
     * renumbering the when branches would put values into the wrong fields.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("date", "minimum", "maximum", "icon", "windDirection",
        "windSpeed")

    /**
     * Requested under the name date, yet this one instance reads and writes all six string fields.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            emptySet(), "date")

    override fun toString(): String = "GeneratedJsonAdapter(${"Day"})"

    override fun fromJson(reader: JsonReader): Day {
        var date: String? = null
        var minimum: String? = null
        var maximum: String? = null
        var icon: String? = null
        var windDirection: String? = null
        var windSpeed: String? = null
        // beginObject needs an object token, so a JSON null or an array at this position throws
        // rather than returning null.
        reader.beginObject()
        // A key repeated in the input overwrites the earlier value, because each branch simply
        // reassigns its local.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> date = nullableStringAdapter.fromJson(reader)
                1 -> minimum = nullableStringAdapter.fromJson(reader)
                2 -> maximum = nullableStringAdapter.fromJson(reader)
                3 -> icon = nullableStringAdapter.fromJson(reader)
                4 -> windDirection = nullableStringAdapter.fromJson(reader)
                5 -> windSpeed = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Day(
                date = date,
                minimum = minimum,
                maximum = maximum,
                icon = icon,
                windDirection = windDirection,
                windSpeed = windSpeed
        )
    }

    override fun toJson(writer: JsonWriter, value: Day?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("date")
        nullableStringAdapter.toJson(writer, value.date)
        writer.name("minimum")
        nullableStringAdapter.toJson(writer, value.minimum)
        writer.name("maximum")
        nullableStringAdapter.toJson(writer, value.maximum)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("windDirection")
        nullableStringAdapter.toJson(writer, value.windDirection)
        writer.name("windSpeed")
        nullableStringAdapter.toJson(writer, value.windSpeed)
        writer.endObject()
    }
}
