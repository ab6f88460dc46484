/*
 * Converts SuperRowItem objects to and from JSON objects with the keys "title" and "items",
 * handing each value to a Moshi adapter for String or List<RowItem>. fromJson accepts the keys in
 * any order, skips unknown keys, and records which keys it saw in a bit mask. That mask decides
 * whether the public constructor or the reflective defaults constructor builds the result. toJson
 * always writes both keys, title first.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class SuperRowItemJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<SuperRowItem>() {
  /**
   * The order of keys here fixes the indexes that selectName returns: 0 is title and 1 is items.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("title", "items")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "title")

  private val nullableListOfRowItemAdapter: JsonAdapter<List<RowItem>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RowItem::class.java), emptySet(),
      "items")

  /**
   * The defaults constructor is looked up on first use and then reused. The field is volatile so
   * that a stored reference is visible to other threads.
   */
  @Volatile
  private var constructorRef: Constructor<SuperRowItem>? = null

  public override fun fromJson(reader: JsonReader): SuperRowItem {
    var title: String? = null
    var items: List<RowItem>? = null
    // Every bit starts set, and each key that is read clears its bit. An explicit JSON null still
    // counts as read.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          title = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          items = nullableListOfRowItemAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -4 is -1 with bits 0 and 1 cleared. If only title was read, mask0 is -2, so bit 1 stays set
    // and items takes its declared default.
    if (mask0 == -4) {
      // Every parameter with a default was present, so the constructor is called directly
      return SuperRowItem(
          title = title,
          items = items
      )
    }
    // Missing values are filled in by the synthetic defaults constructor
    val localConstructor: Constructor<SuperRowItem> = this.constructorRef
        ?: SuperRowItem::class.java.getDeclaredConstructor(String::class.java, List::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    return localConstructor.newInstance(title, items, mask0, null)
  }

  public override fun toJson(writer: JsonWriter, item: SuperRowItem?) {
    if (item == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("title")
    nullableStringAdapter.toJson(writer, item.title)
    writer.name("items")
    nullableListOfRowItemAdapter.toJson(writer, item.items)
    writer.endObject()
  }

  public override fun toString(): String = buildString(34) {
      append("GeneratedJsonAdapter(").append("SuperRowItem").append(')') }
}
