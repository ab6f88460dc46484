package banner.viewmodel

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.leadform.LeadformValidator
import banner.privivan.LeadformEventTrackerContract
import be.pellatix.advertising.banner.privivan.model.NativeAdModel
import leadform.LeadformState

/**
 * A native ad's lead form: while it is open (a click on the ad opens it, its close and last submit
 * close it), the page that its pager shows, built by [content] from the page's index.
 */
internal class LeadformViewModel(
    private val nativeAdModel: NativeAdModel.Leadform,
    private val leadformState: LeadformState,
    private val leadformListener: LeadformEventTrackerContract,
    private val fieldValidator: LeadformValidator,
    private val testTag: String,
    private val content: (Int) -> Pair<NativeAdViewModel, NativeAdModel>,
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        if (!leadformState.visibleState.value) return
        LaunchedEffect(Unit) { leadformListener.trackFormStart() }
        val page = leadformState.pager.currentPage
        Column(modifier.testTag(testTag)) {
            if (page in nativeAdModel.items.indices) content(page).first.ComposedView(Modifier)
        }
    }
}
