/*
 * Reads and writes RegionPromotionTeaser as a JSON object with six keys, using one field adapter
 * per value type. fromJson collects each key into a local and builds the teaser from the four
 * constructor values. It then copies regionArticleList and worldCarouselIndex onto the teaser's
 * mutable properties, keeping the class defaults (an empty list and 0) when a key is absent.
 * toJson writes all six keys, so a written teaser reads back with the same list and index.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.zenvafen.core.model.data.Button
import com.zenvafen.core.model.data.Title
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

class RegionPromotionTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<RegionPromotionTeaser>() {
    private val intAdapter: JsonAdapter<Int>
    private val listOfArticleItemAdapter: JsonAdapter<List<ArticleItem>>
    private val nullableButtonAdapter: JsonAdapter<Button?>
    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?>
    private val nullableStringAdapter: JsonAdapter<String?>
    private val nullableTitleAdapter: JsonAdapter<Title?>
    /**
     * A key's index in this list equals the selectName result handled in fromJson, from 0 for
     * subType through 5 for worldCarouselIndex.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("subType", "carouselArticleList", "title", "button", "regionArticleList", "worldCarouselIndex")

    init {
        val newSetOf = emptySet<Annotation>()
        this.nullableStringAdapter = moshi.adapter(String::class.java, newSetOf, "subType")
        this.nullableListOfArticleItemAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java), emptySet(), "carouselArticleList")
        this.nullableTitleAdapter = moshi.adapter(Title::class.java, emptySet(), "title")
        this.nullableButtonAdapter = moshi.adapter(Button::class.java, emptySet(), "button")
        // This uses the same list type as the nullable adapter above but is held as non-null.
        // fromJson still checks this key for a JSON null.
        this.listOfArticleItemAdapter = moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java), emptySet(), "regionArticleList")
        // Integer.TYPE requests the primitive int adapter for worldCarouselIndex.
        this.intAdapter = moshi.adapter(Integer.TYPE, emptySet(), "worldCarouselIndex")
    }

    override fun fromJson(reader: JsonReader): RegionPromotionTeaser {
        reader.beginObject()
        var _subType: String? = null
        var carouselArticleList: List<ArticleItem> ? = null
        var title: Title? = null
        var button: Button? = null
        var regionArticleList: List<ArticleItem>? = null
        var worldCarouselIndex: Int? = null
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                -1 -> {
                    // Keys not in options are skipped along with their values. If a key is
                    // repeated, the last value wins.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> _subType = this.nullableStringAdapter.fromJson(reader)
                1 -> carouselArticleList = this.nullableListOfArticleItemAdapter.fromJson(reader)
                2 -> title = this.nullableTitleAdapter.fromJson(reader)
                3 -> button = this.nullableButtonAdapter.fromJson(reader)
                4 -> {
                    regionArticleList = this.listOfArticleItemAdapter.fromJson(reader)
                    // An explicit JSON null for regionArticleList is rejected with the error from
                    // Util.unexpectedNull, which names the field and the reader path. Only a
                    // missing key falls back to the empty list.
                    if (regionArticleList == null) {
                        throw Util.unexpectedNull(
                            "regionArticleList",
                            "regionArticleList",
                            reader
                        )
                    }
                }

                5 -> {
                    worldCarouselIndex = this.intAdapter.fromJson(reader)
                    // Likewise, a null worldCarouselIndex throws, while an absent one leaves the
                    // default of 0.
                    if (worldCarouselIndex == null) {
                        throw Util.unexpectedNull(
                            "worldCarouselIndex",
                            "worldCarouselIndex",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()
        val regionPromotionTeaser  = RegionPromotionTeaser(_subType, carouselArticleList, title, button)
        // These locals are null only when the key never appeared, so the elvis keeps the
        // property's initial value.
        regionPromotionTeaser.regionArticleList = regionArticleList ?: regionPromotionTeaser.regionArticleList
        regionPromotionTeaser.worldCarouselIndex = worldCarouselIndex ?: regionPromotionTeaser.worldCarouselIndex
        return regionPromotionTeaser
    }

    override fun toJson(writer: JsonWriter, value_: RegionPromotionTeaser?) {
        // Null teasers are refused here; wrapping this adapter with nullSafe handles them before
        // this point.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("subType")
        this.nullableStringAdapter.toJson(writer, value_.subType)
        writer.name("carouselArticleList")
        this.nullableListOfArticleItemAdapter.toJson(writer, value_.carouselArticleList)
        writer.name("title")
        this.nullableTitleAdapter.toJson(writer, value_.title)
        writer.name("button")
        this.nullableButtonAdapter.toJson(writer, value_.button)
        writer.name("regionArticleList")
        this.listOfArticleItemAdapter.toJson(writer, value_.regionArticleList)
        writer.name("worldCarouselIndex")
        this.intAdapter.toJson(writer, value_.worldCarouselIndex)
        writer.endObject()
    }

    public override fun toString(): String {
        val s = StringBuilder(43).append("GeneratedJsonAdapter(").append("RegionPromotionTeaser").append(')').toString()
        return s
    }
}
