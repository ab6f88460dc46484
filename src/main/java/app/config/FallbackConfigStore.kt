/*
 * Saves a config string to a file named CONFIG_FALLBACK in the app cache directory and reads it
 * back. It also parses that file as JSON to get a required version. Reading needs an earlier
 * write; a missing file or key surfaces as the declared exceptions.
 */
package app.config

import android.content.Context
import com.pritefen.MainApplication
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class FallbackConfigStore(
    private val context: Context? = MainApplication.instance.applicationContext
) {

    @Throws(JSONException::class, IOException::class)
    fun getRequiredVersion(minSDk: String = "23"): String {
        return JSONObject(readFallback())
            .getJSONObject("version")
            .getJSONObject("android")
            .getJSONObject(minSDk)
            .getString("required")
    }

    @Throws(FileNotFoundException::class, IOException::class)
    fun readFallback(): String {
        return File(context?.cacheDir, "CONFIG_FALLBACK").readText()
    }

    @Throws(IOException::class)
    fun writeFallback(config: String) {
        File(context?.cacheDir, "CONFIG_FALLBACK").writeText(config)
    }
}
