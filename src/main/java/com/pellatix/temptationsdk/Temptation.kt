package com.pellatix.temptationsdk

import android.app.Application
import android.content.pm.ApplicationInfo
import com.pellatix.temptationsdk.base.log.DebugLogDog
import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.ProdLogDog
import com.pellatix.temptationsdk.data.api.TemplateApiResponse
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.model.NativeTemplate
import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.data.model.Template
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.model.TemptationView
import com.pellatix.temptationsdk.data.network.Failure
import com.pellatix.temptationsdk.data.network.HttpException
import com.pellatix.temptationsdk.data.network.HttpResponse
import com.pellatix.temptationsdk.data.network.Result
import com.pellatix.temptationsdk.data.network.Success
import com.pellatix.temptationsdk.data.network.buildUrl
import com.pellatix.temptationsdk.data.network.convertToString
import com.pellatix.temptationsdk.data.network.setup
import com.pellatix.temptationsdk.domain.ResolveDelegate
import com.pellatix.temptationsdk.viewEngine.base.Cancellable
import com.pellatix.temptationsdk.viewEngine.base.TemplateJsonAdapter
import com.pellatix.temptationsdk.viewEngine.base.TemptationCancellableJob
import com.pellatix.temptationsdk.viewEngine.html.PaywallWebView
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * Resolves the paywalls of a piece of content at the paywall API and renders each one into a
 * TemptationView. The delegate is called on the main thread.
 */
class Temptation private constructor(private val application: Application, private val baseUrl: String) {

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val templateJsonAdapter = TemplateJsonAdapter()

    /**
     * This install's id at the paywall API, kept across starts.
     */
    val temptationTrackingId: String?
        get() = application.getSharedPreferences(PREFERENCES, 0).run {
            getString(KEY_TRACKING_ID, null) ?: UUID.randomUUID().toString().also { edit().putString(KEY_TRACKING_ID, it).apply() }
        }

    fun resolve(request: ResolveRequest, delegate: ResolveDelegate): Cancellable {
        val job = scope.launch {
            when (val result = withContext(Dispatchers.IO) { fetch(request) }) {
                is Success -> render(result.data, delegate)
                is Failure -> delegate.error(result.exception.sdkErrorType, result.exception)
            }
        }
        return TemptationCancellableJob(job)
    }

    private fun fetch(request: ResolveRequest): Result<JSONObject> {
        val params = linkedMapOf(
            "zoneId" to request.zoneId,
            "contentId" to request.id,
            "contentType" to request.contentType.name,
            "appearance" to request.appearance.name,
            "preferredTemplateType" to request.preferredTemplateType.name,
            "debug" to request.isDebug.toString(),
            "trackingId" to temptationTrackingId.orEmpty(),
        )
        request.subscriberId?.let { params["subscriberId"] = it }
        request.source?.takeIf { it.isNotEmpty() }?.let { params["source"] = it }
        request.temptationSource?.let { params["temptationSource"] = it }
        request.sourceKey?.takeIf { it.isNotEmpty() }?.let { params["sourceKey"] = it }
        return try {
            val connection = setup(buildUrl(baseUrl, RESOLVE_PATH, params), request.apiKey)
            request.accessToken?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
            val code = connection.responseCode
            if (code !in 200..299) {
                val body = connection.errorStream?.let { convertToString(it) }.orEmpty()
                Failure(HttpException(SdkErrorType.HTTP_ERROR, HttpResponse(code, body)))
            } else {
                Success(JSONObject(convertToString(connection.inputStream)))
            }
        } catch (e: IOException) {
            Failure(HttpException(SdkErrorType.NETWORK_ERROR, e.message))
        } catch (e: JSONException) {
            Failure(HttpException(SdkErrorType.PARSE_ERROR, e.message))
        }
    }

    /**
     * Every paywall must be drawn: a template that can't be parsed or drawn fails the whole
     * resolve, so no paywall is silently dropped.
     */
    private fun render(body: JSONObject, delegate: ResolveDelegate) {
        val payWalls = try {
            val walls = body.optJSONArray("payWalls")
            (0 until (walls?.length() ?: 0)).map { parseTemplate(walls!!.getJSONObject(it).getJSONObject("template")) }
        } catch (e: Exception) {
            delegate.error(SdkErrorType.PARSE_ERROR, HttpException(SdkErrorType.PARSE_ERROR, e.message))
            return
        }
        val native = payWalls.firstOrNull { it is NativeTemplate }
        if (native != null) {
            delegate.error(SdkErrorType.TEMPLATE_ERROR, HttpException(SdkErrorType.TEMPLATE_ERROR, "native template ${native.id}"))
            return
        }
        delegate.success(
            ResolveResponse(
                payWalls = payWalls.map { PayWall(createView(it as HtmlTemplate), it.position) },
                reducedContent = body.optBoolean("reducedContent", false),
            )
        )
    }

    private fun parseTemplate(json: JSONObject): Template = templateJsonAdapter.fromJson(
        TemplateApiResponse(
            id = json.getString("id"),
            position = Position.fromName(json.getString("position")),
            html = json.optString("html").takeIf { json.has("html") && !json.isNull("html") },
            json = json.optString("json").takeIf { json.has("json") && !json.isNull("json") },
            scrollable = json.optBoolean("scrollable", true),
        )
    )

    private fun createView(template: HtmlTemplate): TemptationView = TemptationView(application).apply {
        addView(PaywallWebView(application).also {
            it.actionDelegate = internalActionDelegate
            it.analyticsDelegate = internalAnalyticsDelegate
            it.loadTemplate(template)
        })
    }

    companion object {
        private const val RESOLVE_PATH = "/resolve"
        private const val PREFERENCES = "temptation_sdk"
        private const val KEY_TRACKING_ID = "tracking_id"

        @Volatile
        private var instance: Temptation? = null

        /**
         * One instance per process: the first bundle's base URL is kept.
         */
        fun getInstance(bundle: TemptationInitBundle): Temptation = instance ?: synchronized(this) {
            instance ?: Temptation(bundle.application, bundle.baseUrl).also {
                val debuggable = bundle.application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
                LogDog.logger = if (debuggable) DebugLogDog else ProdLogDog
                instance = it
            }
        }
    }
}
