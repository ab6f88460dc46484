package api

import com.dallania.module.network.model.ADCrossPromotion
import com.dallania.module.network.model.ArticlesCrossPromotion
import com.dallania.module.network.model.CrossPromotionBasic
import com.dallania.module.network.model.VideoCrossPromotion
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import java.lang.reflect.Type

/**
 * Reads a block of an article's cross promotion by its "type" field (articles, videos or an ad);
 * a block of a type the app does not know is read as null.
 */
object CrossPromotionAdapterFactory : JsonAdapter.Factory {

    private val blocks: Map<String, Class<out CrossPromotionBasic>> = mapOf(
        "articles" to ArticlesCrossPromotion::class.java,
        "videos" to VideoCrossPromotion::class.java,
        "ad" to ADCrossPromotion::class.java
    )

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? =
        if (annotations.isEmpty() && type == CrossPromotionBasic::class.java) TypeFieldAdapter(moshi, blocks).nullSafe() else null
}
