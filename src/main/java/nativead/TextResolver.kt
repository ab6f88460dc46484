package nativead

import ib.NativeAdResponseModel

/**
 * The texts and urls of a native ad's template elements: an element names a value of the ad's
 * response ("title", "clickUrl"...), which the ad fills in (in a carousel, the page's sub item's value
 * where it has one); a text that names none stands as it is.
 */
class TextResolver(private val model: NativeAdResponseModel) {
    private var leadgenId: String? = null

    /** The id of the ad's lead form, once its creative enrichment has come. */
    fun setLeadgenId(id: String) {
        leadgenId = id
    }

    fun resolve(text: String, index: Int? = null): String {
        val item = index?.let { model.subItems.getOrNull(it) }
        return when (text) {
            "title" -> model.title
            "description", "body" -> item?.body?.takeIf { it.isNotEmpty() } ?: model.description
            "additionalDescription" -> model.additionalDescription
            "imageUrl", "image" -> item?.image?.takeIf { it.isNotEmpty() } ?: model.imageUrl.orEmpty()
            "iconUrl" -> model.iconUrl.orEmpty()
            "sponsoredBy" -> model.sponsoredBy.orEmpty()
            "callToAction" -> item?.callToAction?.takeIf { it.isNotEmpty() } ?: model.callToAction
            "clickUrl" -> item?.displayUrl?.takeIf { it.isNotEmpty() } ?: model.clickUrl
            "privacyLink" -> model.privacyLink.orEmpty()
            "leadgenId" -> leadgenId.orEmpty()
            else -> text
        }
    }

    fun resolveUrl(url: String): String = resolve(url)
}
