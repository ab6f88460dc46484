package com.pritefen.analytics.GtmProviders

import com.google.android.gms.tagmanager.CustomVariableProvider
import com.google.gson.Gson
import com.dallania.module.network.model.TeaserInfo
import app.section.teasers.TeaserCache

class TeaserListProvider : CustomVariableProvider {
    var teaserList = emptyList<TeaserInfo>()
    override fun getValue(map: MutableMap<String, Any?>): String {
        // An absent "pageLogId", or a null or non-String value, looks up ""
        // instead.
        val id = map["pageLogId"] as? String ?: ""
        teaserList = TeaserCache.getTeasers(id)
        return Gson().toJson(teaserList)
    }
}
