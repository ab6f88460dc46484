package tv.melsadex.sdk.core.model

import com.squareup.moshi.FromJson

/**
 * List of all known creative asset types.
 */
internal enum class AssetType(private val value: String, private val category: Category) {
    /**
     * A container view of an ad element.
     */
    CONTAINER("container", Category.BASIC),

    /**
     * An ad choice asset.
     */
    AD_CHOICES("adChoice", Category.AD_CHOICE),

    /**
     * A close button.
     */
    CLOSE_BUTTON("closeButton", Category.BASIC),

    /**
     * An icon image.
     */
    ICON_IMAGE("icon", Category.IMAGE),

    /**
     * The main image of an ad.
     */
    MAIN_IMAGE("mainImage", Category.IMAGE),

    /**
     * A video asset.
     */
    VIDEO("video", Category.VIDEO),

    /**
     * The title of the ad.
     */
    TITLE("title", Category.TEXT),

    /**
     * The sponsored label of the ad.
     */
    SPONSORED("sponsor", Category.TEXT),

    /**
     * The main text of the ad.
     */
    MAIN_TEXT("description", Category.TEXT),

    /**
     * The call to action text of the ad.
     */
    CALL_TO_ACTION("cta", Category.TEXT),

    /**
     * A text representation of a price of the ad.
     */
    PRICE("price", Category.TEXT),

    /**
     * A text representation of a star rating of the ad.
     */
    STAR_RATING("rating", Category.TEXT),

    /**
     * An unknown type of asset.
     */
    UNKNOWN("unknown", Category.UNKNOWN);

    fun getValue() = value
    /**
     * CONTAINER and CLOSE_BUTTON are BASIC, so none of these checks returns true for them.
     */
    fun isText() = category == Category.TEXT
    fun isImage() = category == Category.IMAGE
    fun isVideo() = category == Category.VIDEO
    fun isAdChoice() = category == Category.AD_CHOICE
    fun isUnknown() = category == Category.UNKNOWN

    companion object {
        /**
         * Returns the asset type whose value matches [type], or [UNKNOWN] if none does.
         */
        @FromJson
        fun parse(type: String): AssetType = when(type) {
            // Matching is exact and case-sensitive. A new constant must also get a branch here, or
            // its value parses as UNKNOWN. UNKNOWN needs no branch, since else already covers it.
            CONTAINER.getValue() -> CONTAINER
            TITLE.getValue() -> TITLE
            ICON_IMAGE.getValue() -> ICON_IMAGE
            MAIN_IMAGE.getValue() -> MAIN_IMAGE
            SPONSORED.getValue() -> SPONSORED
            MAIN_TEXT.getValue() -> MAIN_TEXT
            CALL_TO_ACTION.getValue() -> CALL_TO_ACTION
            VIDEO.getValue() -> VIDEO
            PRICE.getValue() -> PRICE
            STAR_RATING.getValue() -> STAR_RATING
            AD_CHOICES.getValue() -> AD_CHOICES
            CLOSE_BUTTON.getValue() -> CLOSE_BUTTON
            else -> UNKNOWN
        }
    }

    /**
     * Each constant has exactly one category, so at most one of the is-checks holds for any type.
     */
    enum class Category {
        TEXT, IMAGE, VIDEO, BASIC, AD_CHOICE, UNKNOWN
    }
}
