package com.pritefen.compose

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import be.pellatix.android.news.mobile7sur7.R

/** The brand's text font family (the theme's text styles). */
val brandFontFamily: FontFamily = FontFamily(Font(R.font.roboto_regular), Font(R.font.roboto_bold, FontWeight.Bold))

/** The toolbar labels' font family. */
val toolbarLabelFontFamily: FontFamily = FontFamily(Font(R.font.roboto_bold, FontWeight.Bold))

/** The serif of featured titles. */
val brandFeatureFontFamily: FontFamily = FontFamily(Font(R.font.playfair_display))

/** The regular weight of the brand's text font. */
val regularFont: Font = Font(R.font.roboto_regular)

val notoSansFontFamily: FontFamily = FontFamily(Font(R.font.noto_sans))

/** The article text's font family. */
val articleFontFamily: FontFamily = FontFamily(Font(R.font.roboto_regular), Font(R.font.roboto_bold, FontWeight.Bold))
