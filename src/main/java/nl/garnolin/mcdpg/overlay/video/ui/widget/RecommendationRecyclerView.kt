/*
 * A RecyclerView that lazily creates its own RecommendationAdapter and forwards recommendations,
 * the loading flag, the click listener and the video info to it. When the new video info differs
 * from the adapter's current one, the list smoothly scrolls back to the first item.
 */
package nl.garnolin.mcdpg.overlay.video.ui.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView
import adapter.RecommendationAdapter
import model.Recommendation
import model.VideoInfo

class RecommendationRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    // Created on first use and attached to this list as its adapter
    private val recyclerAdapter by lazy {
        // The also block installs the adapter as this list's adapter on first access, which is
        // triggered by whichever setter runs first.
        RecommendationAdapter(context, this).also { adapter = it }
    }

    fun setOnRecommendationClickedListener(listener: ((Recommendation) -> Unit)?) {
        recyclerAdapter.setOnRecommendationClickedListener(listener)
    }

    fun setRecommendations(recommendations: List<Recommendation>) {
        recyclerAdapter.setRecommendations(recommendations)
    }

    fun setLoadingRecommendations(isLoading: Boolean) {
        recyclerAdapter.setLoading(isLoading)
    }

    fun setVideoInfo(videoInfo: VideoInfo) {
        // Read before the update so the comparison below sees the old value.
        val previousVideoInfo = recyclerAdapter.getVideoInfo()
        recyclerAdapter.setVideoInfo(videoInfo)

        // Compared with equals, so setting the same info again leaves the scroll position alone.
        if (previousVideoInfo != videoInfo) {
            scrollToTop()
        }
    }

    private fun scrollToTop() {
        smoothScrollToPosition(0)
    }
}
