/*
 * Treats a JSON object as empty when it has no keys.
 */
package common

import org.json.JSONObject

internal fun JSONObject.isEmpty(): Boolean = this.length() == 0
