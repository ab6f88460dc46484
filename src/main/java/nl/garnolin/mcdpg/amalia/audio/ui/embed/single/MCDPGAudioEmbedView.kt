/*
 * Renders a single audio item as an embedded player card with a title, date, thumbnail, blurred
 * backdrop, a play/pause/stop button, a seekbar or live badge and a bookmark toggle. Two inputs
 * must both arrive before anything is wired: setMediaSource builds the view model, and attaching
 * to a window supplies the view-tree lifecycle owner. Whichever comes last triggers setup through
 * the observable delegate. Setup binds clicks and collects viewState while the owner is STARTED.
 * Each emitted state is pushed into the lazily inflated binding through the handle helpers, then
 * passed to additionalViewUpdates.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.embed.single

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle

import kotlin.properties.Delegates

import kotlinx.coroutines.launch

import nl.garnolin.mcdpg.amalia.audio.ui.common.AmaliaPodcastPlayerTrackingPropertiesProvider
import nl.garnolin.mcdpg.amalia.audio.ui.common.SeekbarViewState
import nl.garnolin.mcdpg.amalia.audio.ui.common.bind
import nl.garnolin.mcdpg.amalia.audio.ui.databinding.McdpgViewAudioEmbedBinding
import nl.garnolin.mcdpg.amalia.mediasource.types.AudioAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.sdk.annotation.ExposedRnBridgeToken
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.ui.MorphingButton
import nl.garnolin.mcdpg.amalia.ui.ext.clear
import nl.garnolin.mcdpg.amalia.ui.ext.loadBlurredUrl
import nl.garnolin.mcdpg.amalia.ui.ext.loadUrl
import nl.garnolin.mcdpg.amalia.ui.util.SizeUtils

open class MCDPGAudioEmbedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr), AmaliaKoinComponent {
    private var viewModel: AmaliaAudioEmbedViewModel? = null
    /**
     * The observable delegate runs on every assignment, even when the same owner is assigned
     * again. It calls setup only when both the new owner and the view model are non-null, so
     * setMediaSource and onAttachedToWindow can happen in either order.
     */
    private var lifecycleOwner: LifecycleOwner? by Delegates.observable(null) { _, _, new ->
        if (new != null && viewModel != null) {
            viewModel?.let { setup(new, it) }
        }
    }

    /**
     * Inflating with attachToRoot true adds the layout as this view's children on first access.
     * Enabling clipToOutline makes the thumbnail image clip to its view's outline.
     */
    internal val binding: McdpgViewAudioEmbedBinding by lazy<McdpgViewAudioEmbedBinding> {
        val inflater = LayoutInflater.from(this.context)
        McdpgViewAudioEmbedBinding.inflate(inflater, this, true).also {
            it.thumbnailImage.clipToOutline = true
        }
    }

    /**
     * Converts 16dp to pixels for the current density. Multiplying by 1f yields the Float that
     * RoundedCorners takes.
     */
    private val cornerRadius by lazy { MorphingButton.Shape.RoundedCorners(SizeUtils.dp2px(context, ROUNDED_CORNERS) * 1f) }

    /**
     * Allows updates to the ui after updating from AmaliaAudioEmbedViewModel.ViewState
     *
     * The lambda callback will be called when a view state update is received that affects the
     * ui state.
     *
     * The passed view binding object is used to access all the views to update
     */
    @ExposedRnBridgeToken
    var additionalViewUpdates: ((AmaliaAudioEmbedViewModel.ViewState, McdpgViewAudioEmbedBinding) -> Unit)? = null

    private fun subscribeUiState(
        lifecycleOwner: LifecycleOwner,
        viewModel: AmaliaAudioEmbedViewModel,
    ) {
        val viewStateFlow = viewModel.viewState

        // The launched job belongs to the owner's lifecycleScope, so it ends when the owner is
        // destroyed.
        lifecycleOwner.lifecycleScope.launch {
            // Collection is cancelled whenever the owner drops below STARTED and restarts when it
            // is started again, so no views are updated while the owner is stopped.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewStateFlow.collect { viewState ->

                    binding.liveIndicatorText.text = viewState.liveIndicatorText

                    binding.title.text = viewState.title
                    val publicationDate = viewState.publicationDateText.orEmpty()

                    // A null or empty date hides the subtitle with GONE, so it also gives up its
                    // layout space.
                    when (publicationDate.length > 0) {
                        true -> {
                            binding.subtitle.text = publicationDate
                            binding.subtitle.visibility = View.VISIBLE
                        }

                        false -> binding.subtitle.visibility = View.GONE
                    }

                    if (viewState.isPremiumContent) {
                        binding.premiumIndicator.isVisible = true
                        binding.premiumIndicator.setImageResource(viewState.premiumIndicator)
                    }

                    binding.thumbnailImage.apply {
                        // A null URL clears the image, so a thumbnail from an earlier state is not
                        // left showing.
                        viewState.thumbnailUrl?.also { loadUrl(it) } ?: clear()
                    }
                    binding.backgroundImage.apply {
                        // The same thumbnail URL is reused as a blurred backdrop, loaded with
                        // BLUR_RADIUS 8 and BLUR_SAMPLING 40.
                        viewState.thumbnailUrl?.also {
                            loadBlurredUrl(
                                it,
                                BLUR_RADIUS,
                                BLUR_SAMPLING,
                            )
                        } ?: clear()
                    }

                    handlePlayPauseLoading(
                        viewState.isLoadingAuthGate,
                        viewState.isPlaying,
                        viewState.isLoading,
                        viewState.isLive,
                    )

                    handleSeekbar(
                        viewState.timePosition,
                        viewState.durationText,
                        viewState.isLive,
                        viewState.seekbar,
                    )

                    handleBookmarkState(viewState.bookmarkState)

                    // Finished items dim the title and subtitle to 0.5 alpha, and unfinished ones
                    // are restored to full opacity.
                    val alpha = if (viewState.isFinished) ALPHA_FINISHED else ALPHA_UNFINISHED
                    binding.title.alpha = alpha
                    binding.subtitle.alpha = alpha

                    // Runs after the normal fields are set, so an error overwrites the title and
                    // subtitle text. Subtitle visibility is still decided by the date check above.
                    viewState.errorMessage?.also {
                        binding.title.text = it.message
                        binding.subtitle.text = it.errorCode.toString()
                    }

                    // Invoked last, so the callback can override anything the built-in handlers
                    // set for this state.
                    additionalViewUpdates?.invoke(viewState, binding)
                }
            }
        }
    }

    /**
     * A null state hides both the status text and its separator. For a non-null state, the click
     * listener is replaced on every update so that it removes the bookmark when isBookmarked is
     * true and adds one otherwise.
     */
    internal fun handleBookmarkState(bookmarkState: AmaliaAudioEmbedViewModel.ViewState.BookmarkState?) {
        binding.bookmarkStatus.isVisible = bookmarkState != null
        binding.bookmarkSeparator.isVisible = bookmarkState != null

        if (bookmarkState != null) {
            binding.bookmarkStatus.text = bookmarkState.text
            binding.bookmarkStatus.setBookmarkImage(bookmarkState.image)
            if (bookmarkState.isBookmarked) {
                binding.bookmarkStatus.setOnClickListener { viewModel?.removePodcastBookmark() }
            } else {
                binding.bookmarkStatus.setOnClickListener { viewModel?.addPodcastBookmark() }
            }
        }
    }

    /**
     * Loading or the auth gate takes priority over playback state. For example, isPlaying true
     * with isLive true shows only the stop icon on a rounded-corner button. Paused content shows
     * the play icon and morphs the button to an oval, with animation.
     */
    internal fun handlePlayPauseLoading(
        isLoadingAuthGate: Boolean,
        isPlaying: Boolean,
        isLoading: Boolean,
        isLive: Boolean,
    ) {
        // Icons are hidden with a near-zero alpha rather than zero
        if (isLoading || isLoadingAuthGate) {
            binding.pauseIcon.alpha = 0.0001f
            binding.playIcon.alpha = 0.0001f
            binding.stopIcon.alpha = 0.0001f
            binding.loadingIndicator.show()
            binding.controlPlayPause.setCornerRadius(cornerRadius, true)
        } else {
            if (isPlaying) {
                binding.pauseIcon.alpha = if (isLive) 0.0001f else 1f
                binding.stopIcon.alpha = if (isLive) 1f else 0.0001f
                binding.playIcon.alpha = 0.0001f
                binding.loadingIndicator.hide()
                binding.controlPlayPause.setCornerRadius(cornerRadius, true)
            } else {
                binding.pauseIcon.alpha = 0.0001f
                binding.stopIcon.alpha = 0.0001f
                binding.playIcon.alpha = 1f
                binding.loadingIndicator.hide()
                binding.controlPlayPause.setCornerRadius(MorphingButton.Shape.Oval, true)
            }
        }
    }

    /**
     * For live content, the seekbar and position text are hidden and the live badge is shown.
     * Otherwise the seekbar is bound to the state and the text joins both values, e.g. "1:05" and
     * "30:00" give "1:05 / 30:00".
     */
    internal fun handleSeekbar(
        timePosition: String,
        durationText: String,
        isLive: Boolean,
        seekbarViewState: SeekbarViewState,
    ) {
        if (isLive) {
            binding.liveIndicator.visibility = View.VISIBLE
            binding.controlSeekbar.visibility = View.GONE
            binding.controlPositionDuration.visibility = View.GONE
        } else {
            binding.liveIndicator.visibility = View.GONE
            binding.controlSeekbar.visibility = View.VISIBLE
            binding.controlPositionDuration.visibility = View.VISIBLE
            binding.controlSeekbar.bind(seekbarViewState)
            binding.controlPositionDuration.text = "$timePosition / $durationText"
        }
    }

    /**
     * Click listeners are bound first, then the state subscription starts. The button is set to an
     * oval without animation as its initial shape, and the seekbar is bound to the view model.
     */
    internal fun setup(
        lifecycleOwner: LifecycleOwner,
        viewModel: AmaliaAudioEmbedViewModel,
    ) {
        bindClickListeners(viewModel)
        subscribeUiState(lifecycleOwner, viewModel)

        binding.controlPlayPause.setCornerRadius(MorphingButton.Shape.Oval, false)

        binding.controlSeekbar.bind(viewModel)
    }

    private fun bindClickListeners(viewModel: AmaliaAudioEmbedViewModel) {
        binding.controlPlayPause.setOnClickListener { viewModel.onPlayPausePressed() }
    }

    /**
     * The view-tree lifecycle owner can only be looked up once the view is in a hierarchy. It is
     * null if no ancestor provides one, and in that case setup is not triggered.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        lifecycleOwner = findViewTreeLifecycleOwner()
    }

    /**
     * Sets the drawable on the start side, which flips to the right in RTL layouts. Zeros remove
     * any drawables on the other sides.
     */
    private fun TextView.setBookmarkImage(@DrawableRes drawableRes: Int) {
        setCompoundDrawablesRelativeWithIntrinsicBounds(drawableRes, 0, 0, 0)
    }

    /**
     * Creates a new view model tagged with the EmbedInline tracking type. The owner lookup that
     * follows triggers setup right away if the view is already attached; otherwise setup waits for
     * onAttachedToWindow.
     */
    fun setMediaSource(audioMediaSource: AudioAmaliaMediaSource) {
        this.viewModel =
            AmaliaAudioEmbedViewModel.Factory().create(
                audioMediaSource,
                AmaliaPodcastPlayerTrackingPropertiesProvider.Type.EmbedInline,
            )
        lifecycleOwner = findViewTreeLifecycleOwner()
    }

    companion object {
        private const val ALPHA_FINISHED = 0.5f
        private const val ALPHA_UNFINISHED = 1.0f
        private const val BLUR_RADIUS = 8
        private const val BLUR_SAMPLING = 40
        private const val ROUNDED_CORNERS = 16f
    }
}
