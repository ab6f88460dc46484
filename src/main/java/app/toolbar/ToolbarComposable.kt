/*
 * Draws the app's 56dp top bar in Compose and passes its taps to optional callbacks from the
 * caller. ToolbarComposable picks the background color, decides whether a brand logo takes the
 * title's place, optionally lays a cropped image behind everything, then hands every flag and
 * callback to ToolbarContent. ToolbarContent splits the bar into a left row, a centered title slot
 * and a right row. The small private composables below each draw one of those pieces. Nothing is
 * remembered between recompositions, and a null callback makes its tap do nothing.
 */
package app.toolbar

import android.graphics.Color
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color as ComposeColor
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import am.LoginStyle
import be.pellatix.android.news.mobile7sur7.R
import bm.StyleAlignment
import bm.styleOf
import com.pritefen.compose.getArticleDetailMetaCaption
import com.pritefen.compose.getRegionToolbarBackgroundColor
import com.pritefen.compose.getToolbarBackgroundColor
import com.pritefen.compose.toolbarTitleTextStyle
import coil.compose.AsyncImage
import app.article.Icon
import app.article.IconType
import kr.WeatherInfo

/**
 * Every parameter is optional, so a bare call shows the bundled logo on the default toolbar color
 * with search and the login slot. Example for the logo rule: title "Home" with no region shows the
 * logo, while title "Home" with regionName "Gent" shows the region button instead.
 */
@Composable
fun ToolbarComposable(regionName: String? = null, title: String? = null, isLoggedIn: Boolean = false,
            showBack: Boolean = false, show4040: Boolean = false, weather: WeatherInfo? = null,
            brandColorHex: String? = null, brandLogoUrl: String? = null, backgroundImageUrl: String? = null,
            onWeather: (() -> Unit)? = null, onRegion: (() -> Unit)? = null, onLogin: (() -> Unit)? = null,
            onBrand: (() -> Unit)? = null, onBack: (() -> Unit)? = null, onSearch: (() -> Unit)? = null) {
    // The brand logo replaces the title on the home screen or when a logo url is given
    val showBrandLogo = brandLogoUrl != null ||
        ((title == null || title.equals("home", ignoreCase = true)) && regionName == null)
    // Color priority is brand color, then region color, then default. The "#" is stripped and put
    // back, so "FF0000" and "#FF0000" both become "#FF0000". The value must be a string that
    // Color.parseColor accepts, because that call throws IllegalArgumentException otherwise.
    val toolbarBg =
        if (brandColorHex != null) ComposeColor(Color.parseColor("#${brandColorHex.replace("#", "")}"))
        else if (regionName != null) MaterialTheme.colors.getRegionToolbarBackgroundColor()
        else MaterialTheme.colors.getToolbarBackgroundColor()
    // Zero content padding lets the Box below span the full bar, so a background image reaches
    // every edge.
    TopAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp),
        backgroundColor = toolbarBg,
        contentPadding = PaddingValues(0.dp),
    ) {
        Box(modifier = Modifier.fillMaxSize()) {
            // Box children are drawn in order, so the image sits under ToolbarContent. Its null
            // content description keeps screen readers from announcing it.
            if (backgroundImageUrl != null) {
                AsyncImage(model = backgroundImageUrl, contentDescription = null,
                    modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop)
            }
            ToolbarContent(
                regionName = regionName,
                title = title,
                isLoggedIn = isLoggedIn,
                brandLogoUrl = brandLogoUrl,
                showBrandLogo = showBrandLogo,
                show4040 = show4040,
                showBack = showBack,
                weather = weather,
                onWeather = onWeather,
                onRegion = onRegion,
                onBack = onBack,
                onLogin = onLogin,
                onBrand = onBrand,
                onSearch = onSearch,
            )
        }
    }
}

/**
 * Receives already-decided flags from ToolbarComposable and only arranges them; none of the
 * visibility rules except the center slot's fallback order are decided here.
 */
@Composable
private fun ToolbarContent(regionName: String?, title: String?, isLoggedIn: Boolean,
                           brandLogoUrl: String?, showBrandLogo: Boolean, show4040: Boolean,
                           showBack: Boolean, weather: WeatherInfo?, onWeather: (() -> Unit)?,
                           onRegion: (() -> Unit)?, onBack: (() -> Unit)?, onLogin: (() -> Unit)?,
                           onBrand: (() -> Unit)?, onSearch: (() -> Unit)?) {
    Row(modifier = Modifier
            .fillMaxSize()
            .padding(vertical = 4.dp), verticalAlignment = Alignment.CenterVertically) {
        Row(modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically) {
            if (showBack) {
                Image(painter = painterResource(R.drawable.ic_arrow_back_black_24dp), contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .clickable { onBack?.invoke() },
                    colorFilter = ColorFilter.tint(colorResource(R.color.primaryTitleColor)))
            }
            if (weather != null) {
                Weather(weather = weather, onClick = onWeather)
            }
            if (show4040) {
                Brand4040Button(onClick = { onBrand?.invoke() })
            }
        }
        // The side rows weigh 1 each, so the center gets 0.5 of 2.5 (20% of the width) for a logo
        // and 2 of 4 (50%) for text titles, giving long region or page titles more room.
        Box(modifier = Modifier.weight(if (showBrandLogo) 0.5f else 2f), contentAlignment = Alignment.Center) {
            // The logo wins over a region or title even when those are set, which happens whenever
            // brandLogoUrl is non-null.
            if (showBrandLogo) {
                BrandLogo(url = brandLogoUrl)
            } else if (regionName != null) {
                RegionTitleButton(regionName = regionName, title = title, onClick = onRegion)
            } else if (title != null) {
                Text(text = title, overflow = TextOverflow.Ellipsis, maxLines = 1,
                    style = toolbarTitleTextStyle())
            }
        }
        Row(modifier = Modifier
                .weight(1f)
                .padding(end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp, Alignment.End),
            verticalAlignment = Alignment.CenterVertically) {
            if (showSearch(weather)) {
                Icon(Modifier.clickable { onSearch?.invoke() }, IconType.Search)
            }
            // The login slot is only composed for logged-out users; once isLoggedIn is true the
            // right row holds search alone.
            if (!isLoggedIn) {
                LoginButton(onClick = { onLogin?.invoke() })
            }
        }
    }
}

/**
 * Swaps the two text lines depending on whether a page title exists. With title null and region
 * "Gent", the top line reads "Gent" and the bottom line shows the region_change string with a
 * chevron. With title "Sport", the top reads "Sport" and the bottom reads "Gent" with no chevron.
 */
@Composable
private fun RegionTitleButton(regionName: String?, title: String?, onClick: (() -> Unit)?) {
    if (regionName != null) {
        // Only clickable while the region itself is shown as the title
        Column(modifier = Modifier
                .fillMaxSize()
                .clickable {
                    if (title == null) {
                        onClick?.invoke()
                    }
                },
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally) {
            val titleText = if (title == null) regionName else title
            val subtitleText = if (title != null) regionName else stringResource(R.string.region_change)
            RegionTitle(text = titleText)
            RegionSubtitle(text = subtitleText, showChevron = title == null)
        }
    }
}

/**
 * The chevron is only requested by RegionTitleButton when the subtitle is the region change
 * prompt, marking the line as tappable.
 */
@Composable
private fun RegionSubtitle(text: String, showChevron: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(text = text, overflow = TextOverflow.Ellipsis, maxLines = 1, style = getArticleDetailMetaCaption())
        if (showChevron) {
            Image(painter = painterResource(R.drawable.ic_chevron_regio), contentDescription = null,
                modifier = Modifier.padding(top = 2.dp))
        }
    }
}

@Composable
private fun RegionTitle(text: String) {
    Text(text = text, overflow = TextOverflow.Ellipsis, maxLines = 1, style = toolbarTitleTextStyle())
}

/**
 * A null url happens when the logo is shown because of the home title rule rather than a supplied
 * url, so the bundled header_logo drawable is used instead.
 */
@Composable
private fun BrandLogo(url: String?) {
    if (url != null) {
        AsyncImage(model = url, contentDescription = stringResource(R.string.brand_logo_description))
    } else {
        Image(painter = painterResource(R.drawable.header_logo),
            contentDescription = stringResource(R.string.brand_logo_description))
    }
}

@Composable
private fun LoginButton(onClick: () -> Unit) {
    // Nothing is drawn and onClick is not used
    val color = colorResource(R.color.primaryTitleColor)
    val style = styleOf(LoginStyle)
    val alignment = StyleAlignment.BASELINE
}

/**
 * mergeDescendants makes the icon and temperature one accessibility element. The Text's own
 * description then replaces the visible temperature for screen readers.
 */
@Composable
private fun Weather(weather: WeatherInfo, onClick: (() -> Unit)?) {
    Row(modifier = Modifier
            .clickable { onClick?.invoke() }
            .semantics(mergeDescendants = true) {},
        verticalAlignment = Alignment.CenterVertically) {
        Image(painter = painterResource(weather.iconRes), contentDescription = null,
            modifier = Modifier
                .width(32.dp)
                .fillMaxHeight())
        // Minus signs become the word "min " for speech, e.g. a temperature of "-3" is passed as
        // "min 3", while the visible text keeps "-3".
        val description = stringResource(R.string.toolbar_weather_item,
            weather.forecast.temperature.replace("-", "min "))
        Text(text = stringResource(R.string.toolbar_weather_temperature, weather.forecast.temperature),
            modifier = Modifier.semantics { contentDescription = description },
            color = colorResource(R.color.primaryTitleColor),
            fontSize = 20.sp,
            fontFamily = FontFamily(Font(R.font.flama_semicondensed, FontWeight.Normal)))
    }
}

/**
 * The extra start padding separates this icon from the weather item before it in the left row;
 * taps go to onBrand through the lambda built in ToolbarContent.
 */
@Composable
private fun Brand4040Button(onClick: () -> Unit) {
    Box(modifier = Modifier
            .padding(start = 8.dp)
            .clickable { onClick() }) {
        Image(painter = painterResource(R.drawable.icon_header_4040),
            contentDescription = stringResource(R.string.report_news_title))
    }
}

// Search is always shown
@Composable
private fun showSearch(weather: WeatherInfo?): Boolean {
    return true
}
