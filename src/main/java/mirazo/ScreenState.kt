/*
 * Holds one screen's identity, the fragment and activity it was shown in, and a link to the screen
 * state before it. toSelfDescribingJson turns the state into a screen entity, and the getPrevious
 * methods read the id, name and type of the linked state.
 */
package mirazo

import com.snowplowanalytics.snowplow.payload.SelfDescribingJson
import com.snowplowanalytics.snowplow.payload.TrackerPayload
import tracking.PluginState

class ScreenState(
    private val name: String,
    private val type: String?,
    private val id: String,
    private val transitionType: String?,
    private val fragmentClassName: String?,
    private val fragmentTag: String?,
    private val activityClassName: String?,
    private val activityTag: String?,
    private val previousScreenState: ScreenState?
) : PluginState {

    /**
     * Returns primary unless it is null or empty, then secondary under the same test, else null;
     * for example ("", "Home") gives "Home".
     */
    private fun pickNonEmpty(primary: String?, secondary: String?): String? = when {
        !primary.isNullOrEmpty() -> primary
        !secondary.isNullOrEmpty() -> secondary
        else -> null
    }

    fun getActivityClassName() = activityClassName

    fun getActivityTag() = activityTag

    fun toSelfDescribingJson(debug: Boolean) = TrackerPayload().apply {
        add("id", id)
        add("name", name)
        add("type", type)
        // Fragment and activity details are written only in debug mode, with the class name
        // preferred over the tag.
        if (debug) {
            add("fragment", pickNonEmpty(fragmentClassName, fragmentTag))
            add("activity", pickNonEmpty(activityClassName, activityTag))
        }
    }.let { payload ->
        SelfDescribingJson("iglu:com.snowplowanalytics.mobile/screen/jsonschema/1-0-0", payload)
    }

    /**
     * These give null when there is no previous state.
     */
    fun getPreviousId() = previousScreenState?.id

    fun getPreviousName() = previousScreenState?.name

    fun getPreviousType() = previousScreenState?.type
}
