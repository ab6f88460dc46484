/*
 * Holds one reusable composable lambda that calls PreviewStyledSectionTitleNull between optional
 * trace markers, or skips its group when the composer allows.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$NldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleNullKt` {

    /**
     * Created once when the object is initialised and registered under key -1564328231, the same
     * key later passed to traceEventStart. The body runs unless ($changed and 0xb) equals 0x2
     * while the composer is skipping. For example, $changed = 0x2 masks to 0x2 and may skip, while
     * 0x1 masks to 0x1 and always runs.
     */
    @JvmField
    var `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        -1564328231,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb != 0x2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1564328231,
                    `$changed`,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.ComposableSingletons\$NldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleNullKt.lambda-1.<anonymous> (nldpgmediamcdpgamaliadestinationpodcastfeaturehomesectionDefaultGroupPreviewStyledSectionTitleNull.kt:15)",
                )
            }
            PreviewStyledSectionTitleNull(composer, 0)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            // Skipping leaves this group's earlier output in place without calling the preview
            // again.
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
