/*
 * Converts OtherItem to and from a JSON object holding only subtitle and title, both through one
 * nullable String adapter; unknown keys are skipped and missing ones stay null. The menu type
 * given to SuperMenuBasic is neither read nor written, since the constructor sets it.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OtherItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OtherItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "title")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "_subtitle")

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("OtherItem").append(')') }

  override fun fromJson(reader: JsonReader): OtherItem {
    var subtitle: String? = null
    var title: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> subtitle = nullableStringAdapter.fromJson(reader)
        1 -> title = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Subclasses of the open OtherItem are not produced here; every result is a plain OtherItem.
    return OtherItem(
        subtitle = subtitle,
        title = title
    )
  }

  override fun toJson(writer: JsonWriter, value_: OtherItem?) {
    // Null input throws; wrap the adapter with nullSafe() to accept it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.endObject()
  }
}
