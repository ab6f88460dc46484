/*
 * Builds a GET request URL from a base domain, path and query parameters, then opens an
 * HttpURLConnection with 8-second timeouts and an API key header, and reads a response stream into
 * one string. The calls chain in that order: buildUrl feeds setup, and convertToString reads the
 * connection's stream. None of them checks the status code.
 */
package com.pellatix.temptationsdk.data.network

import android.util.Log

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

internal fun buildUrl(baseDomain: String, urlPath: String, params: LinkedHashMap<String, String>?): URL {

    val result = StringBuilder()
    params?.forEach { k, v ->
        if (result.isNotEmpty()) {
            result.append("&")
        }

        result.append(URLEncoder.encode(k, "UTF-8"))
                .append("=")
                .append(URLEncoder.encode(v, "UTF-8"))
    }

    return URL(baseDomain + urlPath + "?" + result)
}

internal fun setup(url: URL, apiKey: String?): HttpURLConnection {
    val connection = url.openConnection() as HttpURLConnection
    connection.apply {
        requestMethod = "GET"
        readTimeout = 8000
        connectTimeout = 8000
        setRequestProperty("X-API-Key", apiKey)
    }
    return connection
}

/**
 * Line breaks are dropped when lines are joined. A read error is logged and then rethrown.
 */
internal fun convertToString(inStream: InputStream): String {
    val str = InputStreamReader(inStream)
    var buf = BufferedReader(str)
    var line: String?
    var json = ""
    try {
        do {
            line = buf.readLine()
            if (line != null) json += line.toString()
        } while (line != null)
    } catch (e: Exception) {
        Log.e("TemptationRestCall", "error while trying convert to string the input stream - ${e.message}")
        throw e
    }
    return json
}
