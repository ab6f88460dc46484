// Stand-in for the Xandr (AppNexus) mobile SDK's JsonUtil (not served by the registry): the JSON
// reading helper that the app's native ad model uses.
package com.appnexus.opensdk.utils

import org.json.JSONObject

object JsonUtil {
    /** The object under [key]; a JSONException when [json] holds none. */
    @JvmStatic
    fun getJSONObject(json: JSONObject, key: String): JSONObject = json.getJSONObject(key)
}
