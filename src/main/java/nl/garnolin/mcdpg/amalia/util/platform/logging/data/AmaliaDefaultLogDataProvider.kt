package nl.garnolin.mcdpg.amalia.util.platform.logging.data

import android.content.Context
import nl.garnolin.mcdpg.amalia.destination.games.data.reporting.bff.DefaultLogDataProvider

/**
 * The fields that every log sent to a back end carries (SDK version, device, app, locale), as
 * [DefaultLogDataProvider] gathers them.
 */
public class AmaliaDefaultLogDataProvider(context: Context) {
    public val log: Map<String, String> = DefaultLogDataProvider(context).getLog()
}
