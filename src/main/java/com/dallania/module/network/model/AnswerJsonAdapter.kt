/*
 * Reads and writes Answer as an object with keys "text" and "id", both through one shared nullable
 * string adapter. Missing keys stay null and unknown keys are skipped. toJson writes only these
 * two keys, so componentType and uniqueId are not emitted. Each parsed Answer gets a new uniqueId
 * from the parent's default.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AnswerJsonAdapter(moshi: Moshi) : JsonAdapter<Answer>() {
  public override fun fromJson(reader: JsonReader): Answer? {
    var text: String? = null
    var id: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // Index 0 is "text" and 1 is "id", following the order in options.
      when (reader.selectName(options)) {
        0 -> {
          text = nullableStringAdapter.fromJson(reader)
        }

        1 -> {
          id = nullableStringAdapter.fromJson(reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    return Answer(text, id)
  }

  public override fun toJson(writer: JsonWriter, value: Answer?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("text")
    nullableStringAdapter.toJson(writer, value.text)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.endObject()
  }

  public override fun toString(): String {
    return buildString {
      append("GeneratedJsonAdapter(").append("Answer").append(')')
    }
  }

  /**
   * Order here must match the branch numbers in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("text", "id")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "text")
}
