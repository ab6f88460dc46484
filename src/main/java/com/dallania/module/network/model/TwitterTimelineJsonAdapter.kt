/*
 * Converts TwitterTimeline objects to and from JSON objects with six keys, using three shared
 * value adapters. One String adapter serves the required uniqueId, one nullable String adapter
 * serves screenName, searchQuery and owner, and one nullable Long adapter serves collectionId and
 * slug. fromJson accepts the keys in any order, skips unknown keys, and tracks the keys it read in
 * a bit mask that picks between the public constructor and the cached defaults constructor. toJson
 * writes all six keys in the order of the options list.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

public class TwitterTimelineJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<TwitterTimeline>() {
  /**
   * Indexes 0 to 5 follow this order and match the bits 0x1 to 0x20 that fromJson clears.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("uniqueId", "screenName",
      "searchQuery", "collectionId", "slug", "owner")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "uniqueId")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "screenName")

  private val nullableLongAdapter: JsonAdapter<Long?> =
      moshi.adapter(Long::class.javaObjectType, emptySet(), "collectionId")

  @Volatile
  private var constructorRef: Constructor<TwitterTimeline>? = null

  public override fun fromJson(reader: JsonReader): TwitterTimeline {
    var uniqueId: String? = null
    var screenName: String? = null
    var searchQuery: String? = null
    var collectionId: Long? = null
    var slug: Long? = null
    var owner: String? = null
    // All bits start set. Each key that is read clears its bit, whether its value is null or not.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A JSON null for uniqueId is rejected through Util.unexpectedNull, which names the key
          // and the reader path. If the key is left out instead, bit 0 stays set and the
          // constructor default applies.
          uniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueId",
              "uniqueId", reader)
          mask0 = mask0 and 0x1.inv()
        }
        1 -> {
          screenName = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x2.inv()
        }
        2 -> {
          searchQuery = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x4.inv()
        }
        3 -> {
          collectionId = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x8.inv()
        }
        4 -> {
          slug = nullableLongAdapter.fromJson(reader)
          mask0 = mask0 and 0x10.inv()
        }
        5 -> {
          owner = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0x20.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // -64 is -1 with bits 0 to 5 cleared. It means every key was read, so uniqueId is non-null
    // here and the cast holds.
    if (mask0 == -64) {
      // Every parameter with a default was present, so the constructor is called directly
      return TwitterTimeline(
          uniqueId = uniqueId as String,
          screenName = screenName,
          searchQuery = searchQuery,
          collectionId = collectionId,
          slug = slug,
          owner = owner
      )
    }
    // Missing values are filled in by the synthetic defaults constructor
    val localConstructor: Constructor<TwitterTimeline> = this.constructorRef
        ?: TwitterTimeline::class.java.getDeclaredConstructor(String::class.java, String::class.java,
        String::class.java, Long::class.javaObjectType, Long::class.javaObjectType, String::class.java,
        Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // Trace: input holding only uniqueId and slug leaves mask0 = -1 & ~0x1 & ~0x10 = -18. The
    // other four parameters therefore take their declared defaults, and the nulls passed in their
    // places are ignored.
    return localConstructor.newInstance(uniqueId, screenName, searchQuery, collectionId, slug, owner,
        mask0, null)
  }

  /**
   * A null field reaches the writer as nullValue, so whether its key appears depends on the
   * writer's serializeNulls setting.
   */
  public override fun toJson(writer: JsonWriter, timeline: TwitterTimeline?) {
    if (timeline == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uniqueId")
    stringAdapter.toJson(writer, timeline.uniqueId)
    writer.name("screenName")
    nullableStringAdapter.toJson(writer, timeline.screenName)
    writer.name("searchQuery")
    nullableStringAdapter.toJson(writer, timeline.searchQuery)
    writer.name("collectionId")
    nullableLongAdapter.toJson(writer, timeline.collectionId)
    writer.name("slug")
    nullableLongAdapter.toJson(writer, timeline.slug)
    writer.name("owner")
    nullableStringAdapter.toJson(writer, timeline.owner)
    writer.endObject()
  }

  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("TwitterTimeline").append(')') }
}
