package amalia

import androidx.annotation.ColorRes
import be.pellatix.android.news.mobile7sur7.R

/** The design system's named styles of the collection screens. */
object CollectionsClassNames {
    /** The label badge over a collection's cover photo. */
    val CoverPhotoLabel = LabelClassName(
        backgroundColor = R.color.collections_inlinearticle_index_bg_color,
        textColor = R.color.collections_inlne_read_more_text,
        fontFamily = "brand",
        fontWeight = 700,
    )
}

/** A label's style: its colours, and its font family (by name) and weight. */
data class LabelClassName(
    @ColorRes val backgroundColor: Int,
    @ColorRes val textColor: Int,
    val fontFamily: String,
    val fontWeight: Int,
)
