/*
 * Holds a native ad in a flat form. Mapper.map reads fields from a NativeAdResponse, derives the
 * click URL, DSA data and product name from its ELEMENT JSON, and passes the NativeAdConfig along.
 * At construction the same JSON is scanned for up to MAX_SUB_ITEMS numbered sub-items, and each is
 * kept only if it has an image or a body. formatText applies the config's fallback text and regex
 * cleanup both to the main call to action and to each sub-item's call to action.
 */
package ib

import be.pellatix.advertising.banner.privivan.model.DSAConfig
import be.pellatix.advertising.banner.privivan.model.DSATransparency
import com.appnexus.opensdk.NativeAdResponse
import com.appnexus.opensdk.utils.JsonUtil
import ea.NativeAdConfig
import org.json.JSONObject

/**
 * The NativeAdResponseModel class contains Privivan native response data
 */
data class NativeAdResponseModel(
    private val nativeAdConfig: NativeAdConfig,
    val nativeAdResponse: NativeAdResponse?,
    val title: String,
    val description: String,
    val additionalDescription: String,
    val imageUrl: String?,
    val vastTag: String,
    val iconUrl: String?,
    val sponsoredBy: String?,
    val privacyLink: String?,
    val dsa: DSAConfig?,
    val clickUrl: String,
    val callToAction: String,
    val productName: String?,
    val auctionId: String,
    private val nativeElement: JSONObject?
) {

    /**
     * For n from 1 to 10 this reads image<n>.url, body<n>, ctatext<n> and displayurl<n>. If only
     * body1 and image3 are present, the list holds items 1 and 3. optString yields empty text for
     * missing keys, and a null nativeElement gives null fields, so the list is then empty.
     */
    val subItems: List<SubItem> = (1..MAX_SUB_ITEMS).map {
        SubItem(
            image = nativeElement?.optJSONObject("image$it")?.optString("url"),
            body = nativeElement?.optString("body$it"),
            callToAction = formatText(nativeElement?.optString("ctatext$it"), nativeAdConfig),
            displayUrl = nativeElement?.optString("displayurl$it")
        )
    }.filter { it.hasContent }

    public companion object {

        private const val MAX_SUB_ITEMS = 10

        /**
         * Falls back (if any) to the fallback text when the text is empty and replaces matches of the
         * regex pattern (if any) with a space
         */
        public fun formatText(nativeResponseText: String?, nativeAdConfig: NativeAdConfig): String {
            // The pattern is compiled on every call. For example, null text with fallback "Shop
            // now" gives "Shop now", and "Buy_now" with pattern "_" gives "Buy now". The fallback
            // is applied before the regex, so fallback text is rewritten too.
            val regex: Regex? = nativeAdConfig.regexPattern?.let { Regex(it) }
            val fallbackText: String? = nativeAdConfig.fallbackText

            return nativeResponseText
                .orEmpty()
                .ifEmpty { fallbackText.orEmpty() }
                .let { regex?.replace(it, " ") ?: it }
        }

    }

    public object Mapper {

        /**
         * Only APPNEXUS responses whose ELEMENT entry is a JSONObject yield a URL, read from its
         * link object; every other response gets an empty string.
         */
        private fun extractClickUrl(nativeAdResponse: NativeAdResponse): String =
            if (nativeAdResponse.networkIdentifier == NativeAdResponse.Network.APPNEXUS &&
                nativeAdResponse.nativeElements["ELEMENT"] is JSONObject
            ) {
                JsonUtil.getJSONObject(nativeAdResponse.nativeElements["ELEMENT"] as JSONObject, "link").getString("url")
            } else {
                ""
            }

        private fun extractDsaConfig(nativeAdResponse: NativeAdResponse): DSAConfig? {
            val dsa = nativeAdResponse.adResponseInfo.dsaResponseInfo ?: return null
            // The transparency entries are copied into a new ArrayList of DSATransparency, and the
            // first argument is fixed at 1.
            return DSAConfig(
                1,
                dsa.adRender,
                ArrayList(dsa.transparencyList.map { DSATransparency(it.domain, it.dsaParams) })
            )
        }

        public fun map(nativeAdResponse: NativeAdResponse, nativeAdConfig: NativeAdConfig): NativeAdResponseModel =
            NativeAdResponseModel(
                nativeAdConfig = nativeAdConfig,
                nativeAdResponse = nativeAdResponse,
                title = nativeAdResponse.title,
                description = nativeAdResponse.description,
                additionalDescription = nativeAdResponse.additionalDescription,
                imageUrl = nativeAdResponse.imageUrl,
                vastTag = nativeAdResponse.vastXml,
                iconUrl = nativeAdResponse.iconUrl,
                sponsoredBy = nativeAdResponse.sponsoredBy,
                privacyLink = nativeAdResponse.privacyLink,
                dsa = extractDsaConfig(nativeAdResponse),
                clickUrl = extractClickUrl(nativeAdResponse),
                callToAction = formatText(nativeAdResponse.callToAction, nativeAdConfig),
                productName = (nativeAdResponse.nativeElements["ELEMENT"] as? JSONObject)?.optString("address"),
                auctionId = nativeAdResponse.adResponseInfo.auctionId ?: "null",
                nativeElement = nativeAdResponse.nativeElements["ELEMENT"] as? JSONObject
            )

    }

    public data class SubItem(
        val image: String?,
        val body: String?,
        val callToAction: String,
        val displayUrl: String?
    ) {

        /**
         * Only the image and body count here, so a sub-item with just a call to action or a
         * display URL is dropped from subItems.
         */
        val hasContent: Boolean = !image.isNullOrEmpty() || !body.isNullOrEmpty()

    }

}
