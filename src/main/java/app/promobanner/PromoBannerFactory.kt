/*
 * Turns a network teaser block into a GenericBannerTeaser, replacing null fields with empty
 * defaults and choosing a color theme from the block's theme string. Promo and deals blocks are
 * mapped field by field, and any other block type yields an empty banner with the default theme.
 */
package app.promobanner

import be.pellatix.android.news.mobile7sur7.R
import com.dallania.module.network.model.ADTeaser
import com.dallania.module.network.model.DealsBannerTeaser
import com.dallania.module.network.model.PromoBannerTeaser
import com.dallania.module.network.model.TeaserBlock
import com.zenvafen.core.model.data.PromoBannerAction

abstract class PromoBannerFactory {

    companion object {
        fun create(teaserBlock: TeaserBlock): GenericBannerTeaser {
            return when (teaserBlock) {
                is PromoBannerTeaser -> {
                    val title = teaserBlock.title ?: ""
                    val action: PromoBannerAction? = teaserBlock.action
                    // A missing theme becomes an empty string, which selects the default theme.
                    val theme = themeFor(teaserBlock.theme ?: "")
                    val items = teaserBlock.items ?: listOf()

                    GenericBannerTeaser(title, theme, action, items)
                }

                is DealsBannerTeaser -> {
                    val title = teaserBlock.title ?: ""
                    val action = teaserBlock.action
                    // Deals banners fall back to the regional theme
                    val theme = themeFor(teaserBlock.theme ?: "regio")
                    // The empty fallback is typed as ADTeaser, while the banner stores items as
                    // List<Any>.
                    val items = teaserBlock.items ?: listOf<ADTeaser>()

                    GenericBannerTeaser(title, theme, action, items)
                }

                else -> GenericBannerTeaser("", themeFor(""), null, listOf())
            }
        }

        private fun themeFor(theme: String): PromoBannerTheme {
            // Only the exact string "regio" selects the regional colors with isRegion true. For
            // example, "Regio" or an empty string gets the default colors and false.
            return when (theme) {
                "regio" -> {
                    PromoBannerTheme(
                        R.color.promo_banner_regio_accent_color,
                        R.color.promo_banner_regio_button_bg_color,
                        R.color.promo_banner_regio_clickable_text_color,
                        true
                    )
                }

                else -> {
                    PromoBannerTheme(
                        R.color.promo_banner_default_accent_color,
                        R.color.promo_banner_default_button_bg_color,
                        R.color.promo_banner_default_clickable_text_color,
                        false
                    )
                }
            }
        }
    }
}
