/*
 * Fetches the newest section from a news API and turns its first block into at most four widget
 * articles. The Retrofit client is built on every call from a base URL read out of WidgetStore,
 * with a 1 s timeout. The call runs synchronously, so fetchArticles must be called off the main
 * thread.
 */
package com.dallania.widgetnetbinnen

import android.content.Context
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zenvafen.core.model.data.ArticleItem
import api.RetrofitConfig
import api.RetrofitFactory
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query
import widget.WidgetStore

class NetBinnenWidgetNetworkService(private val appContext: Context) {


    private val articleCount: Int = 4

    private fun readBaseUrl(): String =
        (appContext.applicationContext as WidgetStore).getArticleId()

    interface NewsApi {
        @GET("sections/nieuw/")
        fun fetchSection(@Query("scale") scale: Int): Call<NewsResponse>
    }


    private fun createApi(): NewsApi {
        val config = object : RetrofitConfig {
            override val baseUrl: String = readBaseUrl()
            override val defaultParams: List<Pair<String, String>>? = null
            override val timeoutMs: Long = 1_000L
        }
        return RetrofitFactory.buildRetrofit(config).create(NewsApi::class.java)
    }

    fun fetchArticles(): List<NetBinnenWidgetArticle> {
        return try {
            // execute() blocks until the response arrives or fails; the scale query is fixed at 2.
            val response = createApi().fetchSection(2).execute().body()
            // Any missing step yields an empty list; for example, 6 items in the first block
            // become the first 4, with empty id, title or date and paidContent false where a field
            // is absent.
            response?.mainContent
                ?.firstOrNull()
                ?.articleList
                ?.take(articleCount)
                ?.map {
                    NetBinnenWidgetArticle(
                        it.id.orEmpty(),
                        it.title.orEmpty(),
                        it.picture?.url,
                        (appContext.applicationContext as WidgetStore).formatTime(it.publicationDate.orEmpty()),
                        it.paidContent ?: false
                    )
                } ?: emptyList()
        } catch (e: Exception) {
            // Network, timeout and parse failures are logged and end as an empty list instead of
            // throwing.
            e.printStackTrace()
            emptyList()
        }
    }

    // ---------- DTOs ----------

    @Keep
    data class NewsResponse(
        @SerializedName("mainContent") val mainContent: List<MainContent>,
    )

    @Keep
    data class MainContent(
        @SerializedName("articleList") val articleList: List<ArticleItem>,
    )

}
