/*
 * Renders a one-line section heading styled by the current podcast destination theme, with an
 * optional trailing slot beside it and an optional slot below it. SectionTitle stacks a Row
 * (title, spacer, trailing) above bottomContent in a Column. When showAsSkeleton is true, the
 * title gets the skeleton modifier and neither slot is composed. The two preview functions wrap
 * SectionTitle in PreviewRoot for a given theme type.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.ui.feature.home.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import nl.garnolin.mcdpg.amalia.destination.podcast.ui.common.skeleton
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.PreviewRoot
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.preview.ThemePreviewProvider
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.LocalPodcastDestinationTheme
import nl.garnolin.mcdpg.amalia.destination.podcast.ui.theme.MCDPGPodcastDestinationThemeType

@Composable
public fun SectionTitle(
  title: String,
  showAsSkeleton: Boolean = false,
  modifier: Modifier = Modifier,
  bottomContent: @Composable () -> Unit = {},
  trailing: @Composable () -> Unit = {},
) {
  // Reading the composition local here ties the title's style and color to the nearest provided
  // theme.
  val typography = LocalPodcastDestinationTheme.current.typography
  val colors = LocalPodcastDestinationTheme.current.colors
  // Padding comes after the height constraints, so the 51 dp minimum includes it, leaving at least
  // 31 dp for content (51 - 2 × 10).
  Column(
    modifier = modifier
      .heightIn(min = 51.dp)
      .height(IntrinsicSize.Min)
      .padding(vertical = 10.dp)
      .fillMaxWidth(),
    verticalArrangement = Arrangement.spacedBy(3.dp),
  ) {
    // The spacer has no size, so when trailing emits something, the title and trailing content end
    // up 10 dp apart (two 5 dp gaps).
    Row(
      horizontalArrangement = Arrangement.spacedBy(5.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // Because wrapContentWidth(Alignment.Start) comes before skeleton, the skeleton is sized to
      // the text rather than the whole weighted slot.
      Text(
        text = title,
        modifier = Modifier
          .weight(1f)
          .wrapContentWidth(Alignment.Start)
          .skeleton(isVisible = showAsSkeleton),
        color = colors.titleText,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        minLines = 1,
        style = typography.sectionTitle,
      )
      // The weighted title takes the row's leftover width, pushing trailing content to the end of
      // the row.
      Spacer(modifier = Modifier)
      // Trailing and bottom content are hidden while the skeleton is shown.
      if (!showAsSkeleton) {
        trailing()
      }
    }
    if (!showAsSkeleton) {
      bottomContent()
    }
  }
}

@Composable
public fun PreviewSectionTitle(themeType: MCDPGPodcastDestinationThemeType) {
  PreviewRoot(themeType) {
    // Only the title is given, so the defaults apply: no skeleton and empty slots.
    SectionTitle(title = "Section title")
  }
}

/**
 * The tooling calls this once per value that ThemePreviewProvider supplies.
 */
@Preview
@Composable
public fun PreviewSectionTitleWithBelow(
  @PreviewParameter(ThemePreviewProvider::class) themeType: MCDPGPodcastDestinationThemeType,
) {
  PreviewRoot(themeType) {
    // The bottom text shows the 3 dp gap between the row and the content below it.
    SectionTitle(
      title = "Section title",
      bottomContent = {
        Text(text = "Below the title")
      },
    )
  }
}
