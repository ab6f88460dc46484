package banner.common

import android.content.Context
import android.view.View
import androidx.lifecycle.LifecycleOwner

/** Makes the view of one ad slot for a provider's config; null when there is no view to show. */
abstract class BannerAdapter<ConfigType, ViewType : View> {

    abstract fun createBannerView(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: ConfigType,
        listener: AdListener2,
        identifier: String?,
    ): ViewType?

    fun create(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        config: ConfigType,
        listener: AdListener2,
        identifier: String?,
    ): ViewType? = createBannerView(context, lifecycleOwner, config, listener, identifier)
}
