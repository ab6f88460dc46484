// Stand-in for the Snowplow tracker 6.x's configurations (see ../Snowplow.kt): only the tracker's app id.
package com.snowplowanalytics.snowplow.configuration

interface Configuration

class TrackerConfiguration(val appId: String) : Configuration
