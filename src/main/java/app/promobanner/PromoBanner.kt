package app.promobanner

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.dallania.module.network.model.ADTeaser
import com.zenvafen.core.model.data.ArticleItem

/**
 * The row of a promo or deals banner: its title in the theme's accent colour, its cards side by
 * side (a promo banner's articles, a deals banner's ads) and, where the banner has an action, its
 * button, whose tap hands the action's link on.
 */
@Composable
fun PromoBanner(banner: GenericBannerTeaser, articleItem: @Composable (ArticleItem) -> Unit, adItem: @Composable (ADTeaser) -> Unit, onButtonClick: (String?) -> Unit) {
    Column(Modifier.padding(vertical = 10.dp)) {
        Text(
            text = banner.title,
            modifier = Modifier.padding(horizontal = 10.dp),
            color = colorResource(banner.theme.accentColor),
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold,
        )
        LazyRow(contentPadding = PaddingValues(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            items(banner.items) { item ->
                when (item) {
                    is ArticleItem -> articleItem(item)
                    is ADTeaser -> adItem(item)
                }
            }
        }
        banner.action?.let { action ->
            Text(
                text = action.title.orEmpty(),
                modifier = Modifier
                    .padding(horizontal = 10.dp)
                    .background(colorResource(banner.theme.buttonBgColor))
                    .clickable { onButtonClick(action.url) }
                    .padding(horizontal = 16.dp, vertical = 10.dp),
                color = colorResource(banner.theme.clickableTextColor),
            )
        }
    }
}
