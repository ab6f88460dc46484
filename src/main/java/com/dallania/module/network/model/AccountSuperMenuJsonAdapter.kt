/*
 * Converts AccountSuperMenu to and from a JSON object with five optional string fields, using
 * Moshi's streaming reader and writer. fromJson looks up each key in a prebuilt option table and
 * reads each match through one shared nullable string adapter. It skips unknown keys and builds
 * the object only after the closing brace. toJson writes all five keys in a fixed order, nulls
 * included, so any key missing from the input comes back as an explicit null.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class AccountSuperMenuJsonAdapter(moshi: Moshi) : JsonAdapter<AccountSuperMenu>() {
  public override fun fromJson(reader: JsonReader): AccountSuperMenu? {
    var subtitle: String? = null
    var titleSignedOut: String? = null
    var subtitleSignedIn: String? = null
    var subtitleSignedOut: String? = null
    var buttonTitleSignedOut: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName returns the key's position in options (0 to 4) or -1 for an unknown key, so
      // these branch numbers depend on the order at the options declaration.
      when (reader.selectName(options)) {
        0 -> {
          subtitle = nullableStringAdapter.fromJson(reader)
        }

        1 -> {
          titleSignedOut = nullableStringAdapter.fromJson(reader)
        }

        2 -> {
          subtitleSignedIn = nullableStringAdapter.fromJson(reader)
        }

        3 -> {
          subtitleSignedOut = nullableStringAdapter.fromJson(reader)
        }

        4 -> {
          buttonTitleSignedOut = nullableStringAdapter.fromJson(reader)
        }

        -1 -> {
          // Both the name and its value must be skipped to keep the reader aligned; unknown keys
          // are ignored rather than rejected.
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    return AccountSuperMenu(subtitle, titleSignedOut, subtitleSignedIn, subtitleSignedOut, buttonTitleSignedOut)
  }

  public override fun toJson(writer: JsonWriter, value: AccountSuperMenu?) {
    if (value == null) {
      // Only a non-null top-level value can be written.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value.subtitle)
    writer.name("titleSignedOut")
    nullableStringAdapter.toJson(writer, value.titleSignedOut)
    writer.name("subtitleSignedIn")
    nullableStringAdapter.toJson(writer, value.subtitleSignedIn)
    writer.name("subtitleSignedOut")
    nullableStringAdapter.toJson(writer, value.subtitleSignedOut)
    writer.name("buttonTitleSignedOut")
    nullableStringAdapter.toJson(writer, value.buttonTitleSignedOut)
    writer.endObject()
  }

  public override fun toString(): String {
    return buildString {
      append("GeneratedJsonAdapter(").append("AccountSuperMenu").append(')')
    }
  }

  /**
   * The order of these names fixes the indexes used in fromJson; reordering them without changing
   * the branches would swap fields.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("subtitle", "titleSignedOut", "subtitleSignedIn", "subtitleSignedOut", "buttonTitleSignedOut")

  /**
   * One nullable adapter serves all five fields, so a JSON null for any of them simply leaves that
   * property null.
   */
  private val nullableStringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "_subtitle")
}
