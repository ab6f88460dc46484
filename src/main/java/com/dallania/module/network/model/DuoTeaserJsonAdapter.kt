/*
 * Reads and writes DuoTeaser as a JSON object with the single key articleList, which is decoded as
 * a list of ArticleItem. No parameter has a default, so parsing calls the constructor directly
 * with whatever was read, or null if the key was absent. Emptying a null list is left to DuoTeaser
 * itself.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class DuoTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<DuoTeaser>() {

    /**
     * Index 0 from selectName means articleList. Any other key gives -1 and is skipped.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("articleList")

    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java), emptySet(), "_articleList")

    override fun toString(): String = "GeneratedJsonAdapter(${"DuoTeaser"})"
    override fun fromJson(reader: JsonReader): DuoTeaser {
        var _reader = reader
        var _articleList: List<ArticleItem>? = null

        reader.beginObject()
        while (_reader.hasNext()) {
            val index = _reader.selectName(options)
            when(index) {
                -1 -> {
                    _reader.skipName()
                    _reader.skipValue()
                }
                // If the key repeats, the last value read wins.
                0 -> {
                    _articleList = nullableListOfArticleItemAdapter.fromJson(_reader)
                }
            }
        }
        reader.endObject()
        // An absent key passes null. DuoTeaser maps that to an empty articleList.
        return DuoTeaser(
            _articleList
        )
    }

    /**
     * Writes the raw _articleList, so a teaser that was read without the key is written with a
     * null list rather than an empty one.
     */
    override fun toJson(writer: JsonWriter, value: DuoTeaser?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("articleList")
        nullableListOfArticleItemAdapter.toJson(writer, value._articleList)
        writer.endObject()
    }
}
