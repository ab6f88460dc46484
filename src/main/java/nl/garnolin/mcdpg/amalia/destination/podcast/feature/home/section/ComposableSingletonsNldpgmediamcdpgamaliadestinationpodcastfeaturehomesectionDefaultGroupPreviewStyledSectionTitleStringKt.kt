/*
 * Keeps a single composable lambda for the string-title preview. It either runs
 * PreviewStyledSectionTitleString inside an optional trace span or tells the composer to skip its
 * group.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleStringKt` {

    /**
     * Initialised once with the object, so every use shares this instance under key -1984216827.
     * The test reads as ($changed and 0xb) != 0x2. With $changed = 0xA the masked value is 0xA, so
     * the body runs even when skipping is allowed. Only a masked value of exactly 0x2, together
     * with composer.skipping, reaches the else branch.
     */
    @JvmField
    var `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1984216827,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb != 0x2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1984216827,
                    `$changed`,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.ComposableSingletons\$NldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleStringKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleString.kt:15)",
                )
            }
            PreviewStyledSectionTitleString(composer, 0)
            // The end marker is guarded by the same tracing check as the start, so the two stay
            // paired.
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
