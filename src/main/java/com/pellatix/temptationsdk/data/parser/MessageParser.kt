/*
 * Turns JSON strings into either an Action or a string-keyed map of analytics values. One Moshi
 * instance builds both adapters once per parser, and they are reused for every call.
 */
package com.pellatix.temptationsdk.data.parser

import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * This class performs parsing to classes.
 */
class MessageParser {

    private val moshi = Moshi.Builder().build()
    private val actionAdapter: JsonAdapter<Action> = moshi.adapter(Action::class.java)
    private val analyticsAdapter: JsonAdapter<Map<String, Any>> = moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java))

    /**
     * Parses a json string to an action.
     */
    fun parseAction(input: String): Action? {
        return actionAdapter.fromJson(input)
    }

    /**
     * Values come back as Moshi's default types, so JSON numbers arrive as Double; a JSON null
     * literal yields null.
     */
    fun parseAnalytics(input: String): Map<String, Any>?{
        return analyticsAdapter.fromJson(input)
    }
}
