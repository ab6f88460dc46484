/*
 * Shares one default-configured Gson, which is built lazily on first access.
 */
package nl.garnolin.mcdpg.amalia.core.data.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder

object AmaliaGson {
    val gson: Gson by lazy {
        GsonBuilder().create()
    }
}
