/*
 * Reads and writes ArticleComponent with keys componentType, id and uniqueId. componentType must
 * be present and non-null, uniqueId may be absent but not null, and id may be absent or null.
 * fromJson tracks in mask0 which defaulted parameters arrived. It calls the constructor directly
 * only when both did. Otherwise it calls the cached reflected defaults constructor, so a missing
 * id becomes null and a missing uniqueId is generated.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

import common.ArticleComponentType

class ArticleComponentJsonAdapter(moshi: Moshi) : JsonAdapter<ArticleComponent>() {
  public override fun fromJson(reader: JsonReader): ArticleComponent? {
    var actionType: ArticleComponentType? = null
    var id: String? = null
    var uniqueId: String? = null
    // Bit 0 belongs to componentType, which has no default and is never cleared; bit 1 is id and
    // bit 2 is uniqueId.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // An explicit JSON null throws here, while a missing key is reported only after the
          // object ends.
          actionType = componentsTypeAdapter.fromJson(reader)
          if (actionType == null) {
            throw Util.unexpectedNull("actionType", "componentType", reader)
          }
        }

        1 -> {
          id = nullableStringAdapter.fromJson(reader)
          // Clearing bit 1 turns -1 into -3.
          mask0 = mask0 and 2.inv()
        }

        2 -> {
          uniqueId = stringAdapter.fromJson(reader)
          if (uniqueId == null) {
            throw Util.unexpectedNull("uniqueId", "uniqueId", reader)
          }
          // After id, -3 becomes -7; with only uniqueId present, -1 becomes -5, which takes the
          // reflection path so id gets its default.
          mask0 = mask0 and 4.inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    // -7 means both defaulted parameters (id, uniqueId) were read from the JSON
    return if (mask0 == -7) {
      if (actionType != null) {
        // The cast holds because bit 2 is cleared only after a non-null uniqueId was read.
        ArticleComponent(actionType, id, uniqueId as String)
      } else {
        throw Util.missingProperty("actionType", "componentType", reader)
      }
    } else {
      // Parameter types must match the defaults constructor: the three properties, then an int
      // mask and the marker type.
      val localConstructor: Constructor<ArticleComponent> = this.constructorRef ?: ArticleComponent::class.java.getDeclaredConstructor(
          ArticleComponentType::class.java,
          String::class.java, String::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // A null uniqueId passed here is ignored by the constructor when bit 2 is still set, and a
      // generated value is used instead.
      localConstructor.newInstance(actionType ?: throw Util.missingProperty("actionType", "componentType", reader), id, uniqueId, mask0,
          null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: ArticleComponent?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("componentType")
    componentsTypeAdapter.toJson(writer, value.componentType)
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("uniqueId")
    stringAdapter.toJson(writer, value.uniqueId)
    writer.endObject()
  }

  public override fun toString(): String {
    return buildString {
      append("GeneratedJsonAdapter(").append("ArticleComponent").append(')')
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("componentType", "id", "uniqueId")

  /**
   * Non-null adapter for the component type enum, used in both directions.
   */
  private val componentsTypeAdapter: JsonAdapter<ArticleComponentType> = moshi.adapter(ArticleComponentType::class.java, emptySet(), "actionType")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "id")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "uniqueId")

  /**
   * Volatile so the cached constructor written by one thread is visible to others.
   */
  @Volatile
  private var constructorRef: Constructor<ArticleComponent>? = null
}
