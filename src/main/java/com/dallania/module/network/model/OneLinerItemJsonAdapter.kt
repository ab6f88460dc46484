/*
 * Reads and writes OneLinerItem as a JSON object with the keys title, subtitle, icons and uri.
 * fromJson matches each key by its index in options, hands the value to the shared String or Icons
 * adapter and skips unknown keys, while mask0 records which of icons and uri were present. When
 * both were seen it calls the constructor directly; otherwise it calls the Kotlin defaults
 * constructor with the mask so the absent ones take their declared defaults, caching that
 * constructor in constructorRef. toJson writes all four keys in a fixed order.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class OneLinerItemJsonAdapter(
  moshi: Moshi
) : JsonAdapter<OneLinerItem>() {
  private val options: JsonReader.Options = JsonReader.Options.of("title", "subtitle", "icons", "uri")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "_title")

  private val nullableIconsAdapter: JsonAdapter<Icons?> = moshi.adapter<Icons?>(Icons::class.java,
      emptySet(), "icons")

  @Volatile
  private var constructorRef: Constructor<OneLinerItem>? = null

  override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("OneLinerItem").append(')') }

  override fun fromJson(reader: JsonReader): OneLinerItem {
    var title: String? = null
    var subtitle: String? = null
    var icons: Icons? = null
    var uri: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> title = nullableStringAdapter.fromJson(reader)
        1 -> subtitle = nullableStringAdapter.fromJson(reader)
        2 -> {
          icons = nullableIconsAdapter.fromJson(reader)
          // Clearing bit 2 marks icons as supplied; title and subtitle clear no bit, so their
          // presence never changes which constructor path is taken.
          mask0 = mask0 and 0x00000004.inv()
        }
        3 -> {
          uri = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x00000008.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with only icons present mask0 is 0xfffffffb, not 0xfffffff3, so the reflective path
    // runs with bit 3 still set and uri takes its default.
    return if (mask0 == 0xfffffff3.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      OneLinerItem(
          title = title,
          subtitle = subtitle,
          icons = icons,
          uri = uri
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName")
      val localConstructor = this.constructorRef ?:
          OneLinerItem::class.java.getDeclaredConstructor(
          String::class.java, String::class.java, Icons::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
          this.constructorRef = it}
      localConstructor.newInstance(
          title,
          subtitle,
          icons,
          uri,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: OneLinerItem?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, value_.title)
    writer.name("subtitle")
    nullableStringAdapter.toJson(writer, value_.subtitle)
    writer.name("icons")
    nullableIconsAdapter.toJson(writer, value_.icons)
    writer.name("uri")
    nullableStringAdapter.toJson(writer, value_.uri)
    writer.endObject()
  }
}
