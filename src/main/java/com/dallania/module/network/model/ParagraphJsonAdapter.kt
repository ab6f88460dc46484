/*
 * Reads and writes Paragraph as a JSON object with keys uniqueId and text. fromJson matches keys
 * by index in options and skips unknown ones, while mask0 records whether uniqueId was read. With
 * uniqueId present it calls the constructor directly; otherwise it invokes the cached Kotlin
 * defaults constructor so the data class generates the id.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class ParagraphJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Paragraph>() {
  private val options: JsonReader.Options = JsonReader.Options.of("uniqueId", "text")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter<String>(String::class.java,
      emptySet(), "uniqueId")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter<String?>(String::class.java,
      emptySet(), "text")

  @Volatile
  private var constructorRef: Constructor<Paragraph>? = null

  override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("Paragraph").append(')') }

  override fun fromJson(reader: JsonReader): Paragraph {
    var uniqueId: String? = null
    var text: String? = null
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // uniqueId is non-null, so an explicit JSON null throws instead of falling back to a
          // generated id; a valid value clears bit 0.
          uniqueId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("uniqueId", "uniqueId", reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> text = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Example: with no uniqueId key mask0 stays -1, not 0xfffffffe, so bit 0 stays set and the
    // reflective call makes the constructor use IdGenerator.generate(). Equality here means
    // uniqueId was assigned, which the cast below relies on.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Paragraph(
          uniqueId = uniqueId as String,
          text = text
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST", "RemoveRedundantQualifierName")
      val localConstructor = this.constructorRef ?:
          Paragraph::class.java.getDeclaredConstructor(String::class.java, String::class.java,
          Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also{
          this.constructorRef = it}
      // Arguments follow the declared parameters, then the default mask, then null for the marker
      // parameter.
      localConstructor.newInstance(
          uniqueId,
          text,
          mask0,
          null
      )
    }
  }

  override fun toJson(writer: JsonWriter, value_: Paragraph?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("uniqueId")
    stringAdapter.toJson(writer, value_.uniqueId)
    writer.name("text")
    nullableStringAdapter.toJson(writer, value_.text)
    writer.endObject()
  }
}
