/*
 * Reads and writes UnoTeaser as a JSON object holding only the key "article", handing its value to
 * Moshi's ArticleItem adapter.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class UnoTeaserJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<UnoTeaser>() {
  private val options: JsonReader.Options = JsonReader.Options.of("article")

  private val nullableArticleItemAdapter: JsonAdapter<ArticleItem?> =
      moshi.adapter(ArticleItem::class.java, emptySet(), "article")

  /**
   * No bit mask is needed because article has no default. A missing key and a JSON null both yield
   * a teaser with a null article, whose safeArticle falls back to ArticleItem.empty().
   */
  public override fun fromJson(reader: JsonReader): UnoTeaser {
    var article: ArticleItem? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> article = nullableArticleItemAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return UnoTeaser(
        article = article
    )
  }

  /**
   * Only article is written; type and safeArticle are not part of the output.
   */
  public override fun toJson(writer: JsonWriter, teaser: UnoTeaser?) {
    if (teaser == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    nullableArticleItemAdapter.toJson(writer, teaser.article)
    writer.endObject()
  }

  public override fun toString(): String = buildString(31) {
      append("GeneratedJsonAdapter(").append("UnoTeaser").append(')') }
}
