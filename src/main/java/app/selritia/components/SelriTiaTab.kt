/*
 * Defines the three tabs in display order, each holding the string resource used as its label.
 */
package app.selritia.components

import androidx.annotation.StringRes
import be.pellatix.android.news.mobile7sur7.R

enum class SelriTiaTab(@StringRes val label: Int) {
    SUMMARY(R.string.football_header_summary),
    STATISTICS(R.string.football_header_stats),
    LINEUP(R.string.football_header_lineup),
}
