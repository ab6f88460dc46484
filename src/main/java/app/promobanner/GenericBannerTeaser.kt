/*
 * Holds one promo banner's title, theme, optional action and untyped items.
 */
package app.promobanner

import com.zenvafen.core.model.data.PromoBannerAction

data class GenericBannerTeaser(
    val title: String,
    val theme: PromoBannerTheme,
    val action: PromoBannerAction?,
    val items: List<Any>
)
