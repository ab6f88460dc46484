/*
 * Builds Retrofit clients that share one Moshi instance carrying the app's polymorphic adapters,
 * and adds a configuration's default query parameters to every request through an OkHttp
 * interceptor. The shared cache is keyed by the resolved server URL, so a change of server gives a
 * new client.
 */
package api

import app.config.serverUrl
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

/**
 * Builds the Retrofit instances of the app's services. buildRetrofit makes a new one per call;
 * buildSharedRetrofit keeps one per base URL, timeout and parameters.
 * The base URLs follow the app.server setting (app.config.serverUrl).
 */
object RetrofitFactory {

    /**
     * Factories added here are consulted in order before KotlinJsonAdapterFactory, so the
     * polymorphic ones claim their base types first.
     */
    val moshi: Moshi = Moshi.Builder().add(TeaserBlockAdapterFactory).add(ArticleComponentAdapterFactory).add(SuperMenuAdapterFactory).add(CrossPromotionAdapterFactory).add(KotlinJsonAdapterFactory()).build()

    private val shared = ConcurrentHashMap<Triple<String, Long, List<Pair<String, String>>?>, Retrofit>()

    /**
     * getOrPut on a ConcurrentHashMap may build twice when two calls race, but both callers get
     * the instance stored first.
     */
    fun buildSharedRetrofit(config: RetrofitConfig): Retrofit =
        shared.getOrPut(Triple(serverUrl(config.baseUrl), config.timeoutMs, config.defaultParams)) { buildRetrofit(config) }

    fun buildRetrofit(config: RetrofitConfig): Retrofit {
        val params = config.defaultParams.orEmpty()
        val client = OkHttpClient.Builder()
            .callTimeout(config.timeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(config.timeoutMs, TimeUnit.MILLISECONDS)
            .addInterceptor { chain ->
                val url = chain.request().url.newBuilder()
                // addQueryParameter appends, so a name already in the request's URL ends up sent
                // twice.
                params.forEach { (name, value) -> url.addQueryParameter(name, value) }
                chain.proceed(chain.request().newBuilder().url(url.build()).build())
            }
            .build()
        return Retrofit.Builder()
            .baseUrl(serverUrl(config.baseUrl))
            .client(client)
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }
}
