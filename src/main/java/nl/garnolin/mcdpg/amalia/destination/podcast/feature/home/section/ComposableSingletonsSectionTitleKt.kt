/*
 * Stores one composable lambda that renders SectionTitle with a fixed text and a null second
 * argument. The call sits inside trace markers and is skipped when the composer permits.
 */
package nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

internal object `ComposableSingletons$SectionTitleKt` {

    /**
     * Built once under key 735423699. It runs its body when ($changed and 0xb) != 0x2 or when the
     * composer is not skipping. Otherwise skipToGroupEnd keeps the group's earlier output.
     */
    @JvmField
    var `lambda-1`: Function2<Composer, Int, Unit> = composableLambdaInstance(
        735423699,
        false,
    ) { composer: Composer, `$changed`: Int ->
        if ((`$changed` and 0xb != 0x2) || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    735423699,
                    `$changed`,
                    -1,
                    "nl.garnolin.mcdpg.amalia.destination.podcast.feature.home.section.ComposableSingletons\$SectionTitleKt.lambda-1.<anonymous> (SectionTitle.kt:36)",
                )
            }
            SectionTitle("Nieuwe afleveringen", null, composer, 6, 2)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    } as Function2<Composer, Int, Unit>
}
