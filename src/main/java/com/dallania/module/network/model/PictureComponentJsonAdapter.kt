/*
 * Reads and writes PictureComponent as a JSON object with keys uniqueId and picture, the latter
 * handled by the Moshi adapter for Picture. fromJson selects keys by index in options, skips
 * unknown keys and tracks in mask0 whether uniqueId was read. If it was, the constructor runs
 * directly. If not, the defaults constructor is looked up once, kept in constructorRef and called
 * so a fresh id is generated. toJson writes both keys in that order.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.Picture
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PictureComponentJsonAdapter(
  moshi: Moshi
) : JsonAdapter<PictureComponent>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uniqueId", "picture")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "uniqueId")

  private val nullablePictureAdapter: JsonAdapter<Picture?> =
      moshi.adapter<Picture?>(Picture::class.java, emptySet(), "picture")

  @Volatile
  private var constructorRef: Constructor<PictureComponent>? = null

  override fun toString(): String = buildString(38) {
      append("GeneratedJsonAdapter(").append("PictureComponent").append(')') }

  override fun fromJson(reader: JsonReader): PictureComponent {
    var uniqueId: String? = null
    var picture: Picture? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Unlike picture, a null uniqueId is an error and throws, even though leaving the key
          // out is accepted.
          uniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueId",
              "uniqueId", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> picture = nullablePictureAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: input with only picture leaves mask0 at -1, so the defaults constructor sees bit 0
    // set and generates the id.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      PictureComponent(
          uniqueId = uniqueId as String,
          picture = picture
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName")
      val localConstructor = this.constructorRef ?:
          PictureComponent::class.java.getDeclaredConstructor(String::class.java,
          Picture::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
          this.constructorRef = it}
      localConstructor.newInstance(
          uniqueId,
          picture,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: PictureComponent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uniqueId")
    stringAdapter.toJson(writer, value_.uniqueId)
    writer.name("picture")
    nullablePictureAdapter.toJson(writer, value_.picture)
    writer.endObject()
  }
}
