/*
 * Reads and writes PodcastEmbedTeaser JSON with Moshi, using one nullable string adapter for both
 * mcId and variant. Neither property has a default, so fromJson builds the object directly with no
 * mask or reflective constructor. Keys absent from the input leave their property null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class PodcastEmbedTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<PodcastEmbedTeaser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("mcId", "variant")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "mcId")

  override fun fromJson(reader: JsonReader): PodcastEmbedTeaser {
    var mcId: String? = null
    var variant: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's index in options, 0 for mcId and 1 for variant, or -1 for any
      // other key.
      when (reader.selectName(options)) {
        0 -> mcId = nullableStringAdapter.fromJson(reader)
        1 -> variant = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PodcastEmbedTeaser(
        mcId = mcId,
        variant = variant)
  }

  override fun toJson(writer: JsonWriter, value_: PodcastEmbedTeaser?) {
    // A null value is rejected here; wrapping the adapter with nullSafe writes JSON null instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("mcId")
    nullableStringAdapter.toJson(writer, value_.mcId)
    writer.name("variant")
    nullableStringAdapter.toJson(writer, value_.variant)
    writer.endObject()
  }

  override fun toString(): String = buildString(40) {
      append("GeneratedJsonAdapter(").append("PodcastEmbedTeaser").append(')')
  }
}
