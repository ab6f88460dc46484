/*
 * Holds two reusable composable lambdas that draw StyledSectionTitle: one with a null title inside
 * a sized Box, and one with a fixed text. Both check the $changed mask and composer.skipping the
 * same way. Each opens a trace span only when tracing is active and closes it after the content,
 * so start and end stay paired.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object `ComposableSingletons$StyledSectionTitleKt` {

    /**
     * Created once with the object under key -1461248576. The body runs unless ($changed and 0xb)
     * is 0x2 while the composer is skipping.
     */
    @JvmField
    var `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1461248576,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb != 0x2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1461248576,
                    `$changed`,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.ComposableSingletons\$StyledSectionTitleKt.lambda-1.<anonymous> (StyledSectionTitle.kt:39)",
                )
            }
            // widthIn and heightIn with min = 10.dp make the Box at least 10 dp by 10 dp, whatever
            // size the null-title content measures. This gives the output a nonzero size even if
            // the title takes none.
            Box(
                modifier = Modifier
                    .widthIn(min = 10.dp)
                    .heightIn(min = 10.dp),
            ) {
                StyledSectionTitle(
                    title = null,
                    isSkeleton = false,
                )
            }
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>

    /**
     * Same structure as lambda-1 under its own key -497085834, but the title is a fixed string
     * with no wrapping Box, so its size comes from StyledSectionTitle alone.
     */
    @JvmField
    var `lambda-2`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -497085834,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb != 0x2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -497085834,
                    `$changed`,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.ComposableSingletons\$StyledSectionTitleKt.lambda-2.<anonymous> (StyledSectionTitle.kt:58)",
                )
            }
            StyledSectionTitle(
                title = "This is a title",
                isSkeleton = false,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Reached only when the masked flags equal 0x2 and the composer reports skipping.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
