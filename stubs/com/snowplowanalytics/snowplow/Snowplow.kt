// Stand-in for the Snowplow Android tracker 6.x (com.snowplowanalytics:snowplow-android-tracker;
// the registry serves only 1.x, whose API is another), with only the members that the tracking SDK
// calls: a tracker for a namespace and a collector endpoint. Its TrackerController sends each event
// to the collector as the real tracker's POST endpoint takes it.
package com.snowplowanalytics.snowplow

import android.content.Context
import com.snowplowanalytics.snowplow.configuration.Configuration
import com.snowplowanalytics.snowplow.configuration.TrackerConfiguration
import com.snowplowanalytics.snowplow.controller.TrackerController

object Snowplow {
    @JvmStatic
    fun createTracker(context: Context, namespace: String, endpoint: String, vararg configurations: Configuration): TrackerController =
        TrackerController(
            namespace,
            endpoint,
            configurations.filterIsInstance<TrackerConfiguration>().firstOrNull()?.appId ?: context.packageName,
        )
}
