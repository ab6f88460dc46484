package ads

import adslot.AdSlot
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/** The ads of a list by their id, and the link of a tapped ad that the screen still has to open. */
data class AdsState(
    val ads: Map<Int, AdSlot> = emptyMap(),
    val clickUrl: String? = null,
)

/**
 * The ads of an article or a feed. The banner SDKs that fill a slot are not part of this build
 * (issue #11): a slot that no SDK fills stays empty and shows nothing.
 */
class AdViewModel : ViewModel() {

    private val _state = MutableStateFlow(AdsState())
    val state: StateFlow<AdsState> = _state.asStateFlow()

    /** Asks for the ad of slot [index] with the ad parameters of the article or teaser. */
    fun loadAd(lifecycleOwner: LifecycleOwner, index: Int, context: Context, staticConfig: Map<String, Any?>) {
        _state.update { it.copy(ads = it.ads + (index to (it.ads[index] ?: AdSlot.Empty))) }
    }

    fun clearClickUrl() {
        _state.update { it.copy(clickUrl = null) }
    }
}
