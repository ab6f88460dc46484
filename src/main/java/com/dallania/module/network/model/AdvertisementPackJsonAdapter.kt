/*
 * Reads and writes AdvertisementPack under its single key "ads". Because _ads has a default,
 * fromJson records in mask0 whether the key appeared. If it did, fromJson calls the constructor
 * directly. Otherwise it uses the constructor that applies Kotlin defaults, found by reflection
 * and cached. toJson always writes the key, null included.
 */
package com.dallania.module.network.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class AdvertisementPackJsonAdapter(moshi: Moshi) : JsonAdapter<AdvertisementPack>() {
  public override fun fromJson(reader: JsonReader): AdvertisementPack? {
    var _ads: List<ADTeaser>? = null
    // All bits set at the start; bit 0 stands for _ads and is cleared once the key is seen.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          _ads = nullableListOfADTeaserAdapter.fromJson(reader)
          // -1 with bit 0 cleared gives -2; an explicit "ads": null still clears it, so _ads
          // becomes null and ads falls back to empty.
          mask0 = mask0 and 1.inv()
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    // A cleared bit means the parameter was read; otherwise the default constructor fills it in
    return if (mask0 == -2) {
      AdvertisementPack(_ads)
    } else {
      // The parameter list must match the defaults constructor: the list, an int mask and the
      // marker type; the result is stored so reflection normally runs once per adapter.
      val localConstructor: Constructor<AdvertisementPack> = this.constructorRef ?: AdvertisementPack::class.java.getDeclaredConstructor(List::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also {
        this.constructorRef = it
      }
      // With mask0 still -1, the constructor ignores the passed null and uses the default empty
      // list.
      localConstructor.newInstance(_ads, mask0, null)
    }
  }

  public override fun toJson(writer: JsonWriter, value: AdvertisementPack?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("ads")
    nullableListOfADTeaserAdapter.toJson(writer, value._ads)
    writer.endObject()
  }

  public override fun toString(): String {
    return buildString {
      append("GeneratedJsonAdapter(").append("AdvertisementPack").append(')')
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("ads")

  private val nullableListOfADTeaserAdapter: JsonAdapter<List<ADTeaser>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ADTeaser::class.java), emptySet(), "_ads")

  /**
   * Volatile so a constructor cached by one thread is seen by others.
   */
  @Volatile
  private var constructorRef: Constructor<AdvertisementPack>? = null
}
