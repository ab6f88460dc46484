package nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import nl.garnolin.mcdpg.amalia.annotation.ExposedRnBridgeToken
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.podcast.ui.databinding.McdpgViewPodcastSingleEmbedBinding
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewAndViewModel
import nl.garnolin.mcdpg.amalia.podcast.ui.podcast.single.component.AmaliaPodcastSingleEmbedViewState

/**
 * Podcast single embed view exposed for react native bridging.
 * @property additionalViewUpdates callback that receives the [AmaliaPodcastSingleEmbedViewState] and the
 * [McdpgViewPodcastSingleEmbedBinding] to apply additional view updates.
 */
open class MCDPGPodcastSingleEmbedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AmaliaKoinComponent {
    /**
     * @see AmaliaPodcastSingleEmbedViewAndViewModel
     */
    @ExposedRnBridgeToken
    var additionalViewUpdates: ((AmaliaPodcastSingleEmbedViewState, McdpgViewPodcastSingleEmbedBinding) -> Unit)? = null
        set(value) {
            // The backing field is kept so the getter returns what was last set. The value,
            // including null, is then forwarded to the delegate.
            field = value
            delegateView.setAdditionalViewUpdates(value)
        }

    /**
     * The delegate fills this frame in both directions and holds all podcast state.
     */
    private val delegateView = AmaliaPodcastSingleEmbedViewAndViewModel(context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    init {
        // Init blocks run in declaration order, so delegateView is already built here. Moving this
        // above the property would add null.
        addView(delegateView)
    }

    /**
     * Whenever the view is attached to the window.
     * Triggers [AmaliaPodcastSingleEmbedViewAndViewModel.setup]
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach, so a view that is detached and re-attached is set up again after
        // the cleanup below.
        delegateView.setup()
    }

    /**
     * Whenever the view is detached from the window.
     * Triggers [AmaliaPodcastSingleEmbedViewAndViewModel.cleanup]
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Every detach triggers cleanup, pairing each setup with one cleanup.
        delegateView.cleanup(cleanupMessage = "View detached")
    }

    /**
     * Update the view with a new mcId.
     *
     * @param mcId mediaId (mcId) of the podcast
     */
    fun setMcId(mcId: String) {
        delegateView.setMcId(mcId)
    }
}
