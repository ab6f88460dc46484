/*
 * Converts a DayPart with title, icon and temperature strings to and from a JSON object. Absent
 * keys become null and unrecognised keys are skipped.
 */
package com.zenvafen.core.model.data

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DayPartJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<DayPart>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "icon", "temperature")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java,
            emptySet(), "title")

    override fun toString(): String = "GeneratedJsonAdapter(${"DayPart"})"

    override fun fromJson(reader: JsonReader): DayPart {
        var title: String? = null
        var icon: String? = null
        var temperature: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // Index 0 is title, 1 is icon and 2 is temperature, following the options list; -1
            // covers every other key.
            when (reader.selectName(options)) {
                -1 -> {
                    // Both calls are needed: skipName consumes the unmatched key and skipValue
                    // discards its value, including any nested object or array, so the loop
                    // resumes at the next key.
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> icon = nullableStringAdapter.fromJson(reader)
                2 -> temperature = nullableStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return DayPart(
                title = title,
                icon = icon,
                temperature = temperature
        )
    }

    override fun toJson(writer: JsonWriter, value: DayPart?) {
        // A null DayPart cannot be written here; a caller holding a nullable value must wrap this
        // adapter with nullSafe, as the message says.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.name("icon")
        nullableStringAdapter.toJson(writer, value.icon)
        writer.name("temperature")
        nullableStringAdapter.toJson(writer, value.temperature)
        writer.endObject()
    }
}
