/*
 * Reads and writes FunPromotionBlockTeaser JSON with Moshi, matching the keys url and gameList by
 * index and handing their values to nested adapters. fromJson records in a bit mask whether url
 * appeared. If it did, the primary constructor is called directly; otherwise a reflective
 * constructor taking the mask lets Kotlin apply url's default. That constructor is looked up on
 * first need and kept in a volatile field reused by later calls.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.Puzzle
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class FunPromotionBlockTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<FunPromotionBlockTeaser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("url", "gameList")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "url")

  private val nullableListOfPuzzleAdapter: JsonAdapter<List<Puzzle>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Puzzle::class.java), emptySet(),
      "puzzles")

  @Volatile
  private var constructorRef: Constructor<FunPromotionBlockTeaser>? = null

  override fun fromJson(reader: JsonReader): FunPromotionBlockTeaser {
    var localConstructorRef = constructorRef
    var url: String? = null
    var puzzles: List<Puzzle>? = null
    reader.beginObject()
    // All bits start set, so every defaultable parameter counts as absent until its key is read.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          url = nullableStringAdapter.fromJson(reader)
          // $mask = $mask and (1 shl 0).inv()
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> puzzles = nullableListOfPuzzleAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // This holds only when bit 0 was cleared, meaning url was present, so no default is needed and
    // the plain constructor is enough.
    if (mask0 == 0xfffffffe.toInt()) {
      return FunPromotionBlockTeaser(url = url,
          puzzles = puzzles)
    }

    // The parameter types follow the synthetic defaults constructor: the two properties, the int
    // mask, then the marker, which is passed as null below.
    val constructor = localConstructorRef ?: FunPromotionBlockTeaser::class.java.getDeclaredConstructor(
        String::class.java,
        List::class.java,
        Int::class.javaPrimitiveType,
        Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
    // With url missing the mask stays -1, so bit 0 is still set and the constructor gives url its
    // default of null.
    return constructor.newInstance(
        url,
        puzzles,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value_: FunPromotionBlockTeaser?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("url")
    nullableStringAdapter.toJson(writer, value_.url)
    writer.name("gameList")
    nullableListOfPuzzleAdapter.toJson(writer, value_.puzzles)
    writer.endObject()
  }

  override fun toString(): String = buildString(45) {
      append("GeneratedJsonAdapter(").append("FunPromotionBlockTeaser").append(')')
  }
}
