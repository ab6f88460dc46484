/*
 * Wraps app content in a Material theme whose palette comes from Android colour resources, and
 * exposes brand colours and text styles as composable accessors. MaterialThemeCompose builds a
 * light and a dark palette from the same three resource ids, picks one by the system dark setting,
 * then installs text-selection colours derived from the brand colour for everything inside it. The
 * Colors extension getters never read the receiver's fields; each resolves a resource directly, so
 * it returns the same value whichever palette is active. The text-style functions and getters
 * likewise resolve their colours from resources on each call.
 */
package com.pritefen.compose

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Typography
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import be.pellatix.android.news.mobile7sur7.R
import nl.garnolin.mcdpg.amalia.assets.R as AmaliaR

@Composable
fun MaterialThemeCompose(content: @Composable () -> Unit) {
    // The default Material type scale; the brand font families reach text only through the style
    // functions and getters below.
    val typography = Typography()
    // Both palettes are resolved up front; the system setting picks one.
    val lightThemeColors = lightColors(
        primary = colorResource(id = R.color.primaryColor),
        primaryVariant = colorResource(id = R.color.primaryDarkColor),
        background = colorResource(id = R.color.primaryBackgroundColor)
    )
    // Same resource ids as the light palette, so the two differ only in the slots darkColors fills
    // by default and in whatever the current configuration resolves for each id.
    val darkThemeColors = darkColors(
        primary = colorResource(id = R.color.primaryColor),
        primaryVariant = colorResource(id = R.color.primaryDarkColor),
        background = colorResource(id = R.color.primaryBackgroundColor)
    )
    MaterialTheme(
        colors = if (isSystemInDarkTheme()) darkThemeColors else lightThemeColors,
        typography = typography,
    ) {
        // Nested inside MaterialTheme so this provider replaces the selection colours
        // MaterialTheme itself supplies for the content.
        CompositionLocalProvider(
            LocalTextSelectionColors provides brandedTextSelectionColors(),
            content = content,
        )
    }
}

/**
 * A plain function, so it can be called outside composition, unlike the style functions below.
 */
fun defaultFontFamily(): FontFamily = brandFontFamily

@Composable
private fun brandedTextSelectionColors(): TextSelectionColors {
    val handleColor = MaterialTheme.colors.brandColor
    // The handle gets the full brand colour and the selected-text highlight gets the same colour
    // at 40% opacity, e.g. an opaque brand colour becomes a 0.4-alpha fill.
    return TextSelectionColors(
        handleColor = handleColor,
        backgroundColor = handleColor.copy(alpha = 0.4f),
    )
}

/**
 * Needs only a composition context to call colorResource; the receiver just scopes the name under
 * MaterialTheme.colors.
 */
val Colors.brandColor: Color
    @Composable
    get() = colorResource(R.color.brandColor)

val Colors.primaryTextColor: Color
    @Composable
    get() = colorResource(R.color.primaryTextColor)

val Colors.primaryBackgroundColor: Color
    @Composable
    get() = colorResource(R.color.primaryBackgroundColor)

val Colors.primaryToolbarBackgroundColor: Color
    @Composable
    get() = colorResource(R.color.headerColor)

val Colors.regionToolbarBackgroundColor: Color
    @Composable
    get() = colorResource(R.color.region_toolbar_bg_color)

val Colors.superMenuBgColor: Color
    @Composable
    get() = colorResource(R.color.super_menu_bg_color)

/**
 * Reads the same headerColor resource as primaryToolbarBackgroundColor, so the two always match.
 */
val Colors.superMenuTopPanelBgColor: Color
    @Composable
    get() = colorResource(R.color.headerColor)

val Colors.superMenuCardBgColor: Color
    @Composable
    get() = colorResource(R.color.super_menu_card_bg_color)

val Colors.superMenuCardIconColor: Color
    @Composable
    get() = colorResource(R.color.super_menu_card_icon_color)

val Colors.superMenuComponentTitleColor: Color
    @Composable
    get() = colorResource(R.color.super_menu_card_title)

val Colors.superMenuComponentDescriptionColor: Color
    @Composable
    get() = colorResource(R.color.super_menu_card_description)

/** The primary text colour under the name that the supermenu rows use. */
val Colors.textPrimary: Color
    @Composable
    get() = primaryTextColor

/**
 * Reads the same resource as superMenuBgColor.
 */
val Colors.secondaryBackground: Color
    @Composable
    get() = colorResource(R.color.super_menu_bg_color)

@Composable
fun defaultTitleTextStyle(): TextStyle = TextStyle(
    fontFamily = brandFontFamily,
    fontSize = 16.sp,
    textAlign = TextAlign.Start,
    color = colorResource(R.color.primaryTextColor),
)

@Composable
fun toolbarTitleTextStyle(): TextStyle = TextStyle(
    fontFamily = brandFontFamily,
    fontSize = 22.sp,
    textAlign = TextAlign.Center,
    color = colorResource(R.color.primaryTitleColor),
)

@Composable
fun compactTeaserTitleTextStyle(): TextStyle = TextStyle(
    fontFamily = brandFontFamily,
    fontSize = 16.sp,
    textAlign = TextAlign.Start,
    color = colorResource(R.color.compact_article_text_color),
)

@Composable
fun toolbarLabelTextStyle(): TextStyle = TextStyle(
    fontFamily = toolbarLabelFontFamily,
    fontSize = 14.sp,
    textAlign = TextAlign.Start,
    color = colorResource(R.color.primaryTitleColor),
)

/**
 * Defaults leave colour Unspecified and decoration null, so a caller's Text colour or the
 * surrounding content colour applies unless the caller passes one.
 */
@Composable
fun teaserLabelTextStyle(
    color: Color = Color.Unspecified,
    fontFamily: FontFamily = brandFontFamily,
    fontSize: TextUnit = 12.sp,
    textDecoration: TextDecoration? = null,
): TextStyle = TextStyle(
    fontFamily = fontFamily,
    fontSize = fontSize,
    textDecoration = textDecoration,
    textAlign = TextAlign.Start,
    color = color,
)

@Composable
fun localNewsTitleTextStyle(): TextStyle = TextStyle(
    fontFamily = brandFontFamily,
    fontSize = 18.sp,
    textAlign = TextAlign.Start,
    color = colorResource(R.color.local_news_primary_text_color),
)

/**
 * No textAlign is set, so alignment comes from the Text or the style it is merged with.
 */
@Composable
fun localNewsSecondaryTextStyle(): TextStyle = TextStyle(
    fontFamily = brandFontFamily,
    fontSize = 12.sp,
    color = colorResource(R.color.local_news_secondary_text_color),
)

/**
 * Each read builds a new TextStyle and resolves its colour again, since this is a composable
 * getter rather than a stored value.
 */
val buttonStyle: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = brandFeatureFontFamily,
        fontSize = 16.sp,
        fontWeight = FontWeight.Bold,
        color = colorResource(R.color.primaryTextColor)
    )

/** A feed block's title above its teasers (the video block's). */
val sectionTitleStyle: TextStyle
    /**
     * No colour is set, so the title takes the caller's or the ambient content colour.
     */
    @Composable
    get() = TextStyle(
        fontFamily = brandFontFamily,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Start,
    )

/**
 * The white comes from the AmaliaR assets package rather than the app's own R.
 */
val regionPromotionTitle: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = notoSansFontFamily,
        fontSize = 16.sp,
        textAlign = TextAlign.Start,
        color = colorResource(AmaliaR.color.white)
    )

/**
 * No fontFamily is set, so text falls back to the platform default family.
 */
val articleDetailMetaCaption: TextStyle
    @Composable
    get() = TextStyle(
        fontSize = 12.sp,
        textAlign = TextAlign.Start,
        color = colorResource(R.color.darkGrey),
    )

/**
 * Uses articleFontFamily at 19sp with the primary text colour.
 */
val articleDetailHeader: TextStyle
    @Composable
    get() = TextStyle(
        fontFamily = articleFontFamily,
        fontSize = 19.sp,
        textAlign = TextAlign.Start,
        color = colorResource(R.color.primaryTextColor),
    )
