package com.pellatix.temptationsdk.viewEngine.html

import android.content.res.Resources

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class CustomFonts {
    companion object {
        /**
         * Shared across the whole process; each family keeps its URLs in the order they were
         * added, and duplicates are kept.
         */
        internal val fontsForFamily: MutableMap<String, MutableList<String>> = hashMapOf()
        /**
         * Add a font that ships with the app in the assets folder. The asset parameter
         * is the name of the font to add (Eg. /fonts/myfont.ttf).
         */
        fun addAssetFont(fontFamily: String, asset: String) {
            fontsForFamily.getOrPut(fontFamily) { mutableListOf() }.add("file:///android_asset$asset")
        }

        /**
         * Add a resource font to be included. The resourceId should correspond to the name
         * of font resource in the Android app.
         */
        fun addResourceFont(
                fontFamily: String,
                resources: Resources,
                resId: Int,
                format: String
        ) {
            val resourceName = resources.getResourceEntryName(resId)
            fontsForFamily.getOrPut(fontFamily) { mutableListOf() }.add("file:///android_res/font/$resourceName")
        }


        /**
         * Serializes the whole registry as a JSON object mapping each family to its URL list.
         */
        fun jsonString(): String {
            val moshi = Moshi.Builder().add(CustomFontsJSONAdapter()).add(AdapterFactory()).build()

            val adapter: JsonAdapter<Map<String, List<String>>> = moshi.adapter(
                Types.newParameterizedType(
                    Map::class.java, String::class.java,
                    Types.newParameterizedType(MutableList::class.java, String::class.java)
                )
            )
            return adapter.toJson(fontsForFamily)
        }
    }
}
