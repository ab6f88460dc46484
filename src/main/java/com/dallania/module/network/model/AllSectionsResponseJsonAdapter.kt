/*
 * Reads and writes AllSectionsResponse, whose only key is "sections". fromJson leaves sections
 * null when the key is missing or null, skips every other key, then calls the constructor. toJson
 * writes the key even when the list is null.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.SectionDeepLinkEntity
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class AllSectionsResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AllSectionsResponse>() {
  public override fun fromJson(reader: JsonReader): AllSectionsResponse? {
    var sections: List<SectionDeepLinkEntity>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // Each element is parsed by whatever adapter Moshi supplies for SectionDeepLinkEntity.
          sections = nullableListOfSectionDeepLinkEntityAdapter.fromJson(reader)
        }

        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

      }
    }
    reader.endObject()
    return AllSectionsResponse(sections)
  }

  public override fun toJson(writer: JsonWriter, value: AllSectionsResponse?) {
    if (value == null) {
      // A null response object cannot be written directly and throws here.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("sections")
    nullableListOfSectionDeepLinkEntityAdapter.toJson(writer, value.sections)
    writer.endObject()
  }

  public override fun toString(): String {
    return buildString {
      append("GeneratedJsonAdapter(").append("AllSectionsResponse").append(')')
    }
  }

  private val options: JsonReader.Options = JsonReader.Options.of("sections")

  /**
   * Built from a parameterized List type so Moshi can find the element adapter for
   * SectionDeepLinkEntity.
   */
  private val nullableListOfSectionDeepLinkEntityAdapter: JsonAdapter<List<SectionDeepLinkEntity>?> = moshi.adapter(Types.newParameterizedType(List::class.java,
      SectionDeepLinkEntity::class.java), emptySet(), "sections")
}
