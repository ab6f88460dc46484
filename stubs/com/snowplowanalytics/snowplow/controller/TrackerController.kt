// Stand-in for the Snowplow tracker 6.x's TrackerController and SubjectController (see ../Snowplow.kt).
// track() adds the tracker's fields (namespace, app id, event id, time, user id) and sends the event
// in the background as a POST to ENDPOINT/com.snowplowanalytics.snowplow/tp2, as the real tracker's
// emitter does; a failed send is dropped (the real one keeps it for a retry).
package com.snowplowanalytics.snowplow.controller

import com.snowplowanalytics.snowplow.event.Event
import java.net.HttpURLConnection
import java.net.URL
import java.util.UUID
import java.util.concurrent.Executors
import org.json.JSONArray
import org.json.JSONObject

class SubjectController {
    var userId: String? = null
}

class TrackerController(val namespace: String, private val endpoint: String, val appId: String) {
    val subject = SubjectController()

    private val emitter = Executors.newSingleThreadExecutor { Thread(it, "snowplow-emitter").apply { isDaemon = true } }

    fun track(event: Event): UUID {
        val eventId = UUID.randomUUID()
        val data = JSONObject()
        (event.dataPayload + mapOf(
            "tna" to namespace,
            "aid" to appId,
            "p" to "mob",
            "eid" to eventId.toString(),
            "dtm" to System.currentTimeMillis().toString(),
            "uid" to subject.userId,
        )).forEach { (key, value) -> if (value != null) data.put(key, value) }
        val body = JSONObject()
            .put("schema", "iglu:com.snowplowanalytics.snowplow/payload_data/jsonschema/1-0-4")
            .put("data", JSONArray().put(data))
            .toString()
        emitter.execute { send(body) }
        return eventId
    }

    private fun send(body: String) {
        runCatching {
            val connection = URL(endpoint.trimEnd('/') + "/com.snowplowanalytics.snowplow/tp2").openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
            connection.outputStream.use { it.write(body.toByteArray()) }
            connection.responseCode
            connection.disconnect()
        }
    }
}
