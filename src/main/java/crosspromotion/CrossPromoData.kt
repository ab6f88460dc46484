package crosspromotion

import androidx.annotation.StringRes
import com.dallania.module.network.model.PlaylistVideo
import com.zenvafen.core.model.data.ArticleItem

/** One row of an article's cross promotion: a section header, an article, a video or an ad slot. */
sealed class CrossPromoData {
    /** Identifies the row among the promotion's rows (the list's content type). */
    abstract val id: String

    data class Header(@StringRes val title: Int) : CrossPromoData() {
        override val id: String get() = "header_$title"
    }

    data class Article(val article: ArticleItem) : CrossPromoData() {
        override val id: String get() = "article_${article.id}"
    }

    data class Video(val video: PlaylistVideo) : CrossPromoData() {
        override val id: String get() = "video_${video.id}"
    }

    /** An ad slot with its settings; hash tells the slot's ad apart from the others. */
    data class Ad(val parameters: Map<String, Any?>, val hash: Int, val adSlot: String?) : CrossPromoData() {
        override val id: String get() = "ad_$hash"
    }
}
