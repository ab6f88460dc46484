package temptation

import android.app.Application
import android.content.Context
import androidx.appcompat.app.AppCompatDelegate
import app.authentication.AuthenticationService
import com.pellatix.temptationsdk.Temptation
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pellatix.temptationsdk.data.model.ResolveResponse
import com.pellatix.temptationsdk.data.model.SdkErrorType
import com.pellatix.temptationsdk.domain.ResolveDelegate
import com.pellatix.temptationsdk.viewEngine.model.Appearance
import com.pritefen.dynamicconfig.DynamicConfigUtils
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.callbackFlow

/**
 * Resolves the paywalls of one piece of content for the current reader (subscriber id and
 * access token of the login), as bundles for the article screen and the media SDK. A failed
 * resolve fails the flow; it never reads as "no paywall". The answer waits in a buffer of one until
 * it is collected: a collector's timeout() leaves the flow no buffer, and trySend drops an answer
 * that comes while the collector is not waiting.
 */
class PaywallResolver(
    context: Context,
    private val authenticationService: AuthenticationService,
) {
    private val temptation = Temptation.getInstance(
        com.pellatix.temptationsdk.data.model.TemptationInitBundle(context.applicationContext as Application, "https://paywall.api.example")
    )

    @Suppress("LongParameterList")
    fun resolvePaywalls(
        contentId: String,
        source: String,
        contentType: ContentType,
        temptationSource: String? = null,
        preferredTemplateType: PreferredTemplateType = PreferredTemplateType.HTML,
        sourceKey: String? = null,
    ): Flow<List<PaywallBundle>> = callbackFlow {
        val request = ResolveRequest(
            zoneId = DynamicConfigUtils.getStringOrDefault(arrayOf("NEWS_WORLD_TEMPTATION_ZONE_ID_ANDROID"), ""),
            apiKey = DynamicConfigUtils.getStringOrDefault(arrayOf("TEMPTATION_API_KEY"), "YOUR_TEMPTATION_API_KEY"),
            subscriberId = authenticationService.getSub2(),
            id = contentId,
            contentType = contentType,
            isDebug = false,
            appearance = getAppearance(),
            preferredTemplateType = preferredTemplateType,
            accessToken = authenticationService.getAccessToken(),
            source = source,
            temptationSource = temptationSource,
            sourceKey = sourceKey,
        )
        val cancellable = temptation.resolve(request, object : ResolveDelegate {
            override fun success(resolveResponse: ResolveResponse) {
                trySend(resolveResponse.payWalls.map { PaywallBundle(it.view, it.position.name, resolveResponse.reducedContent) })
                close()
            }

            override fun error(sdkErrorType: SdkErrorType, error: Exception) {
                close(error)
            }
        })
        awaitClose { cancellable.cancel("") }
    }.buffer(1)

    companion object {
        fun getAppearance(): Appearance =
            if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) Appearance.DARK else Appearance.LIGHT
    }
}
