/*
 * Draws a row of tabs, one per SelriTiaTab entry, and reports taps by index; the caller holds the
 * selected index and passes it back in. The row's indicator is a brand-colored rounded outline
 * placed at the selected tab's position. Its divider is empty content, so no line is drawn under
 * the row.
 */
package app.selritia.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.TabRowDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import typography.appFont
import be.pellatix.android.news.mobile7sur7.R
import nl.garnolin.mcdpg.amalia.assets.R as AmaliaR

/**
 * Tapping a tab only calls onTabSelect, so the highlight moves only after the caller recomposes
 * with a new selectedTab.
 */
@Composable
fun SelriTiaTabs(
    selectedTab: Int,
    onTabSelect: (Int) -> Unit
) {
    // Labels follow enum declaration order, so a tab index equals its SelriTiaTab ordinal.
    val labels = SelriTiaTab.values().map { stringResource(id = it.label) }

    // Built once per composition and shared by every tab label.
    val labelStyle = TextStyle(
        fontSize = 16.sp,
        fontWeight = FontWeight.Normal,
        fontFamily = FontFamily(appFont)
    )

    // selectedTab must lie in 0 until SelriTiaTab.values().size, or tabPositions[selectedTab]
    // throws.
    TabRow(
        selectedTabIndex = selectedTab,
        containerColor = colorResource(AmaliaR.color.white),
        indicator = { tabPositions ->
            TabIndicator(with(TabRowDefaults) { Modifier.tabIndicatorOffset(tabPositions[selectedTab]) })
        },
        divider = SelriTiaTabsSingletons.tabs
    ) {
        // The index is both the selection test and the value handed back; for example, tapping the
        // third tab passes 2, which maps to LINEUP.
        labels.forEachIndexed { index, text ->
            Tab(
                selected = selectedTab == index,
                onClick = { onTabSelect(index) },
                text = {
                    Text(
                        text = text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = labelStyle
                    )
                },
                selectedContentColor = colorResource(id = R.color.brandColor),
                unselectedContentColor = colorResource(id = AmaliaR.color.black)
            )
        }
    }
}

/**
 * Fills the width that the tabIndicatorOffset modifier gives it, so the outline spans the whole
 * selected tab.
 */
@Composable
private fun TabIndicator(modifier: Modifier) {
    Box(
        modifier
            .fillMaxWidth()
            .border(
                BorderStroke(2.dp, colorResource(id = R.color.brandColor)),
                shape = RoundedCornerShape(6.dp)
            )
    )
}
