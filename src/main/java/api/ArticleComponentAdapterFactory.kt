/*
 * Decodes article components polymorphically for Moshi. create hands out a ComponentAdapter for
 * ArticleComponent and a ListAdapter for List<ArticleComponent>. ComponentAdapter peeks at the
 * object's componentType and maps that string through types to an ArticleComponentType, then
 * through components to a class. It reads with Moshi's adapter for that class, or with the next
 * adapter in the chain when the type has no class. ListAdapter runs each element through
 * ComponentAdapter and keeps only the non-null results.
 */
package api

import com.dallania.module.network.model.AD
import com.dallania.module.network.model.Answer
import com.dallania.module.network.model.ArticleComponent
import com.dallania.module.network.model.AuthorInfo
import com.dallania.module.network.model.InlineArticleComponent
import com.dallania.module.network.model.Intro
import com.dallania.module.network.model.Paragraph
import com.dallania.module.network.model.PictureComponent
import com.dallania.module.network.model.PollComponent
import com.dallania.module.network.model.PodcastComponent
import com.dallania.module.network.model.PodcastPlaylistComponent
import com.dallania.module.network.model.PublishInfo
import com.dallania.module.network.model.Question
import com.dallania.module.network.model.Quote
import com.dallania.module.network.model.SelriTia
import com.dallania.module.network.model.ShareButtons
import com.dallania.module.network.model.Snippet
import com.dallania.module.network.model.SubHeader
import com.dallania.module.network.model.TableOfContents
import com.dallania.module.network.model.TitleComponent
import com.dallania.module.network.model.TtsComponent
import com.dallania.module.network.model.TwitterTimeline
import com.dallania.module.network.model.TwitterTweet
import com.dallania.module.network.model.VideoComponent
import com.dallania.module.network.model.VideoProductionComponent
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import common.ArticleComponentType
import java.lang.reflect.Type

/**
 * Reads an article's components by their "componentType" field into the component class of that
 * type; a known type without a class of its own stays a plain ArticleComponent. In a list, a
 * component of a type the app does not know is left out.
 */
object ArticleComponentAdapterFactory : JsonAdapter.Factory {

    /**
     * Constants of ArticleComponentType missing from this map are still known types: they read and
     * write through the plain adapter instead of being dropped.
     */
    private val components: Map<ArticleComponentType, Class<out ArticleComponent>> = mapOf(
        ArticleComponentType.INTRO to Intro::class.java,
        ArticleComponentType.TITLE to TitleComponent::class.java,
        ArticleComponentType.SUB_HEADER to SubHeader::class.java,
        ArticleComponentType.QUOTE to Quote::class.java,
        ArticleComponentType.QUESTION to Question::class.java,
        ArticleComponentType.PUBLISH_INFO to PublishInfo::class.java,
        ArticleComponentType.PARAGRAPH to Paragraph::class.java,
        ArticleComponentType.PICTURE to PictureComponent::class.java,
        ArticleComponentType.ANSWER to Answer::class.java,
        ArticleComponentType.SHARE_BUTTONS to ShareButtons::class.java,
        ArticleComponentType.TWEET to TwitterTweet::class.java,
        ArticleComponentType.TWITTER_TIMELINE to TwitterTimeline::class.java,
        ArticleComponentType.SNIPPET to Snippet::class.java,
        ArticleComponentType.LIVE_BLOG to SelriTia::class.java,
        ArticleComponentType.AD to AD::class.java,
        ArticleComponentType.AUTHOR_INFO to AuthorInfo::class.java,
        ArticleComponentType.INLINE_ARTICLE to InlineArticleComponent::class.java,
        ArticleComponentType.TABLE_OF_CONTENTS to TableOfContents::class.java,
        ArticleComponentType.VIDEO to VideoComponent::class.java,
        ArticleComponentType.VIDEO_PRODUCTION to VideoProductionComponent::class.java,
        ArticleComponentType.POLL to PollComponent::class.java,
        ArticleComponentType.PODCAST to PodcastComponent::class.java,
        ArticleComponentType.PODCAST_PLAYLIST to PodcastPlaylistComponent::class.java,
        ArticleComponentType.TTS to TtsComponent::class.java
    )

    private val types: Map<String, ArticleComponentType> = ArticleComponentType.entries.associateBy {
        ArticleComponentType::class.java.getField(it.name).getAnnotation(Json::class.java).name
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        // nextAdapter skips this factory, so the plain fallback is the adapter Moshi would use
        // without it and cannot loop back into ComponentAdapter; nullSafe turns a JSON null into
        // null before fromJson runs.
        if (type == ArticleComponent::class.java) return ComponentAdapter(moshi, moshi.nextAdapter(this, type, annotations)).nullSafe()
        // Only the exact type List<ArticleComponent> matches; a list of a subclass or any other
        // parameterisation falls through to null and is left to later factories.
        if (Types.getRawType(type) == List::class.java && type == Types.newParameterizedType(List::class.java, ArticleComponent::class.java)) {
            return ListAdapter(ComponentAdapter(moshi, moshi.nextAdapter(this, ArticleComponent::class.java, annotations))).nullSafe()
        }
        return null
    }

    private class ComponentAdapter(
        private val moshi: Moshi,
        private val plain: JsonAdapter<ArticleComponent>
    ) : JsonAdapter<ArticleComponent?>() {
        override fun fromJson(reader: JsonReader): ArticleComponent? {
            // peekJson reads ahead on a copy, so the real reader still sits at the object's start
            // afterwards, and use closes the copy. When several componentType fields are present,
            // the last string wins. One holding a number or null is skipped, which leaves the name
            // null.
            val name = reader.peekJson().use { peek ->
                var found: String? = null
                peek.beginObject()
                while (peek.hasNext()) {
                    if (peek.nextName() == "componentType" && peek.peek() == JsonReader.Token.STRING) found = peek.nextString() else peek.skipValue()
                }
                found
            }
            val type = types[name]
            // A missing or unrecognised componentType gives a null type; skipValue consumes the
            // whole object so a surrounding list goes on at its next element.
            if (type == null) {
                reader.skipValue()
                return null
            }
            // For example, an object whose componentType is the @Json name of PARAGRAPH reads as
            // Paragraph.
            return components[type]?.let { moshi.adapter(it).fromJson(reader) } ?: plain.fromJson(reader)
        }

        override fun toJson(writer: JsonWriter, value: ArticleComponent?) {
            // Only an exact class listed in components uses its own adapter; any other runtime
            // class, including a subclass of a listed one, is written by plain.
            val component = value?.javaClass?.takeIf { it in components.values }
            if (value == null) writer.nullValue()
            else if (component == null) plain.toJson(writer, value)
            else moshi.adapter(component).toJson(writer, value)
        }
    }

    private class ListAdapter(private val component: ComponentAdapter) : JsonAdapter<List<ArticleComponent>>() {
        override fun fromJson(reader: JsonReader): List<ArticleComponent> {
            val list = mutableListOf<ArticleComponent>()
            reader.beginArray()
            // The raw ComponentAdapter is used here, not the null-safe one, so a JSON null element
            // reaches peek.beginObject and throws. Unknown components are dropped and the rest
            // keep their order.
            while (reader.hasNext()) component.fromJson(reader)?.let(list::add)
            reader.endArray()
            return list
        }

        override fun toJson(writer: JsonWriter, value: List<ArticleComponent>?) {
            writer.beginArray()
            // orEmpty only matters for a direct call: the nullSafe wrapper from create writes a
            // null list itself.
            value.orEmpty().forEach { component.toJson(writer, it) }
            writer.endArray()
        }
    }
}
