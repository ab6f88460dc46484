/*
 * Keeps one composable lambda, created once when the object initialises and exposed as a JvmField,
 * whose only work is calling NewsItemsColumnPreview with no arguments.
 */
package nl.garnolin.mcdpg.amalia.destination.games.feature.home.listitem.news

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

@Suppress(
  "RemoveExplicitTypeArguments",
  "UnnecessaryLambdaCreation",
  "ktlint:standard:function-naming",
  "ktlint:standard:annotation",
  "ktlint:standard:property-naming"
)
internal object ComposableSingletonsNldpgmediamcdpgamaliadestinationgamesfeaturehomelistitemnewsDefaultGroupNewsItemsColumnPreviewKt {
  /** @suppress */
  @JvmField
  public val `lambda-1`: @Composable() () -> Unit = composableLambdaInstance(2003555707, false, @Composable {
    NewsItemsColumnPreview()
  }) as @Composable () -> Unit
}
