/*
 * Reads and writes Option as a JSON object with keys label, value, votesCount and votesPercent.
 * fromJson maps each known key by its index in options to the shared String or Int adapter and
 * skips unknown keys. Because no property has a default, it always calls the constructor directly.
 * toJson writes the four keys in the same order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OptionJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Option>() {
  private val options: JsonReader.Options = JsonReader.Options.of("label", "value", "votesCount",
      "votesPercent")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "label")

  /**
   * javaObjectType asks for the boxed Integer adapter, which can carry a JSON null.
   */
  private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter<Int?>(Int::class.javaObjectType,
      emptySet(), "votesCount")

  override fun toString(): String = buildString(28) {
      append("GeneratedJsonAdapter(").append("Option").append(')') }

  override fun fromJson(reader: JsonReader): Option {
    var label: String? = null
    var value_: String? = null
    var votesCount: Int? = null
    var votesPercent: Int? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> label = nullableStringAdapter.fromJson(reader)
        1 -> value_ = nullableStringAdapter.fromJson(reader)
        2 -> votesCount = nullableIntAdapter.fromJson(reader)
        3 -> votesPercent = nullableIntAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing keys leave their property null, and a key repeated in the input keeps its last
    // value.
    return Option(
        label = label,
        value = value_,
        votesCount = votesCount,
        votesPercent = votesPercent
    )
  }

  override fun toJson(writer: JsonWriter, value_: Option?) {
    // A null Option is rejected; callers that need to write null must use nullSafe().
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("label")
    nullableStringAdapter.toJson(writer, value_.label)
    writer.name("value")
    nullableStringAdapter.toJson(writer, value_.value)
    writer.name("votesCount")
    nullableIntAdapter.toJson(writer, value_.votesCount)
    writer.name("votesPercent")
    nullableIntAdapter.toJson(writer, value_.votesPercent)
    writer.endObject()
  }
}
