/*
 * Reads and writes FunItem as a JSON object with the keys subtitle and title. Both keys are
 * decoded by one shared nullable String adapter. Parsing skips unknown keys and passes null for
 * any key that is absent. Neither parameter has a default, so the constructor is called directly.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class FunItemJsonAdapter(moshi: Moshi) : JsonAdapter<FunItem>() {

    /**
     * Index 0 is subtitle and index 1 is title.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "title")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "_subtitle")

    override fun toString(): String = "GeneratedJsonAdapter(${"FunItem"})"
    override fun fromJson(reader: JsonReader): FunItem {
        var _reader = reader
        var _subtitle: String? = null
        var title: String? = null

        reader.beginObject()
        while (_reader.hasNext()) {
            val index = _reader.selectName(options)
            when(index) {
                -1 -> {
                    // The key is unknown, so its name and value are both consumed.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    _subtitle = nullableStringAdapter.fromJson(_reader)
                }
                1 -> {
                    title = nullableStringAdapter.fromJson(_reader)
                }
            }
        }
        reader.endObject()
        // Builds the item straight from what was read; either field may be null.
        return FunItem(
            _subtitle,
            title)
    }

    /**
     * Only the two FunItem fields are written, even when the value is an instance of a subclass. A
     * null value throws.
     */
    override fun toJson(writer: JsonWriter, value: FunItem?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subtitle")
        nullableStringAdapter.toJson(writer, value._subtitle)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
