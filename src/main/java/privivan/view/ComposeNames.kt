package privivan.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.pager.PagerState
import androidx.compose.ui.Alignment

/** Compose's PagerState.currentPageOffsetFraction under the obfuscated name that the carousel's indicator calls. */
internal fun PagerState.w(): Float = currentPageOffsetFraction

/** Compose's PagerState.currentPage under its obfuscated name. */
internal fun PagerState.v(): Int = currentPage

/** Compose's PagerState.pageCount under its obfuscated name. */
internal fun PagerState.D(): Int = pageCount

/** Compose's Arrangement.Start under its obfuscated name (the indicator's bars from the start). */
internal fun Arrangement.f(): Arrangement.Horizontal = Arrangement.Start

/** Compose's Alignment.CenterVertically under its obfuscated name (the indicator's row). */
internal fun Alignment.Companion.l(): Alignment.Vertical = CenterVertically

/** Compose's Alignment.CenterStart under the obfuscated names of a bar's box and its background. */
internal fun Alignment.Companion.o(): Alignment = CenterStart

internal fun Alignment.Companion.d(): Alignment = CenterStart
