package targeting

import android.content.Context
import app.adconfig.AppVersionReader
import app.adconfig.SdkVersion

/**
 * Where the value of a condition comes from: the app's version, the ad SDK's version or the
 * client's targeting values.
 */
fun interface ConditionValueSource {
    fun getValue(): String?

    companion object {
        const val SDK_VERSION = "sdkVersion"

        fun create(context: Context, key: String, clientTargeting: Map<String, String>): ConditionValueSource? =
            when (key) {
                ConditionType.APP_VERSION.type -> ConditionValueSource { AppVersionReader.getAppVersionName(context) }
                SDK_VERSION -> ConditionValueSource { SdkVersion.getVersion() }
                else -> clientTargeting[key]?.let { value -> ConditionValueSource { value } }
            }
    }
}
