package app.evnotix

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import be.pellatix.android.news.mobile7sur7.R

/** The button after the score cards: the section that it opens, with its label and icon. */
enum class LiveSection(@StringRes val textRes: Int, @DrawableRes val iconRes: Int, val url: String) {
    FOOTBALL_CENTER(R.string.evnotix_football_center, R.drawable.icon_football_center, "https://www.newsportal.example/footballcenter"),
}
