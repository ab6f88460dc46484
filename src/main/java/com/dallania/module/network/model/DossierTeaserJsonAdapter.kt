/*
 * Converts between JSON objects and DossierTeaser values with Moshi. Reading walks the object's
 * keys once and hands each known key to a delegate adapter for its type. Unknown keys are skipped,
 * and a bitmask records which of primary and list were present. That mask then picks either the
 * plain constructor or a defaults constructor found by reflection and cached in a shared field.
 * Writing emits all four keys in a fixed order through the same delegates.
 */
package com.dallania.module.network.model

import com.zenvafen.core.model.data.ArticleItem
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Constructor
import kotlin.jvm.internal.DefaultConstructorMarker

class DossierTeaserJsonAdapter(moshi: Moshi) : JsonAdapter<DossierTeaser>() {

    /**
     * The key order sets the indexes that selectName returns and that fromJson branches on: 0
     * primaryArticle, 1 articleList, 2 id, 3 title.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("primaryArticle", "articleList", "id", "title")

    private val nullableArticleItemAdapter: JsonAdapter<ArticleItem?> =
        moshi.adapter(ArticleItem::class.java, emptySet(), "primary")

    private val nullableListOfArticleItemAdapter: JsonAdapter<List<ArticleItem>?> =
        moshi.adapter(Types.newParameterizedType(List::class.java, ArticleItem::class.java), emptySet(), "list")

    /**
     * This one String adapter reads and writes both id and title.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "dossierId")

    /**
     * Holds the defaults constructor after its first lookup. Volatile, so a constructor stored on
     * one thread is seen by later calls on others.
     */
    @Volatile
    private var constructorRef: Constructor<DossierTeaser>? = null
    override fun toString(): String = "GeneratedJsonAdapter(${"DossierTeaser"})"
    override fun fromJson(reader: JsonReader): DossierTeaser {
        var _reader = reader
        var primary: ArticleItem? = null
        var list: List<ArticleItem>? = null
        var dossierId: String? = null
        var title: String? = null

        reader.beginObject()
        // Bit 0 stands for primary and bit 1 for list. A set bit tells the defaults constructor to
        // use that parameter's default. Only these two bits are ever cleared.
        var mask: Int = 0xFFFFFFFF.toInt()
        while (_reader.hasNext()) {
            val index = _reader.selectName(options)
            when(index) {
                -1 -> {
                    // selectName gave -1 because the key is not in options, so both its name and
                    // its value are consumed before the next hasNext.
                    _reader.skipName()
                    _reader.skipValue()
                }
                0 -> {
                    primary = nullableArticleItemAdapter.fromJson(_reader)
                    mask = mask and 0xFFFFFFFE.toInt()
                }
                1 -> {
                    list = nullableListOfArticleItemAdapter.fromJson(_reader)
                    mask = mask and 0xFFFFFFFD.toInt()
                }
                // id and title have no mask bit. If their keys are absent they stay null and are
                // passed as null on both paths.
                2 -> dossierId = nullableStringAdapter.fromJson(_reader)
                3 -> title = nullableStringAdapter.fromJson(_reader)
            }
        }
        reader.endObject()
        // Both low bits cleared means both keys were present. With only primaryArticle present,
        // mask is 0xFFFFFFFE, so the reflective path runs and list takes its default.
        if (mask == 0xFFFFFFFC.toInt()) {
            // All parameters with defaults are set, invoke the constructor directly
            return DossierTeaser(
                primary,
                list,
                dossierId,
                title
            )
        } else {
            // Reflectively invoke the synthetic defaults constructor
            val localConstructor = constructorRef ?: DossierTeaser::class.java.getDeclaredConstructor(
                ArticleItem::class.java,
                List::class.java,
                String::class.java,
                String::class.java,
                Integer.TYPE,
                DefaultConstructorMarker::class.java
            )
            .also { constructorRef = it }
            return localConstructor.newInstance(
                primary,
                list,
                dossierId,
                title,
                mask,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: DossierTeaser?) {
        // A null top-level value is rejected here. Nullable values must be handled by the nullSafe
        // wrapper before this adapter is reached.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("primaryArticle")
        nullableArticleItemAdapter.toJson(writer, value.primary)
        writer.name("articleList")
        nullableListOfArticleItemAdapter.toJson(writer, value.list)
        writer.name("id")
        nullableStringAdapter.toJson(writer, value.dossierId)
        writer.name("title")
        nullableStringAdapter.toJson(writer, value.title)
        writer.endObject()
    }
}
