/*
 * Wraps ControlledVideoView so that each non-null source handed to setSource is first given a
 * NativeOverlayUsecase, built from the theme's primary and on-primary colours, and only then
 * passed to the parent. The video view is moved to the OVERLAY stack when the view is constructed.
 */
package nl.garnolin.mcdpg.overlay.video.ui.widget

import android.content.Context
import android.util.AttributeSet
import nl.garnolin.mcdpg.amalia.core.player.preparer.SourceResolverCallback
import nl.garnolin.mcdpg.amalia.core.player.stack.StackIndex
import nl.garnolin.mcdpg.amalia.mediasource.playerusecase.NativeOverlayUsecase
import nl.garnolin.mcdpg.amalia.mediasource.types.VideoAmaliaMediaSource
import nl.garnolin.mcdpg.amalia.ui.ext.getColorFromAttr
import nl.garnolin.mcdpg.amalia.video.ui.view.combined.ControlledVideoView
import resources.Attr

/**
 * A [ControlledVideoView] that applies a [NativeOverlayUsecase] to every source it is given
 */
class OverlayControlledVideoView(
    context: Context,
    attrs: AttributeSet?,
) : ControlledVideoView(context, attrs) {

    init {
        // Place the video view on the OVERLAY stack
        binding.videoview.setStackIndex(StackIndex.OVERLAY)
    }

    private fun applyOverlayUsecase(source: VideoAmaliaMediaSource): VideoAmaliaMediaSource {
        // The colours are read from the current theme on every call, so a theme change shows up on
        // the next source that is set.
        val color = context.getColorFromAttr(Attr.colorPrimary)
        val onColor = context.getColorFromAttr(Attr.colorOnPrimary)

        // Mutates and returns the same source object, so the caller's instance carries the overlay
        // usecase too, replacing any usecase it had.
        source.usecase = NativeOverlayUsecase(color, onColor)
        return source
    }

    override fun setSource(source: VideoAmaliaMediaSource?, callback: SourceResolverCallback?) {
        // A null source is passed through unchanged and skips the colour lookup.
        super.setSource(source?.let { applyOverlayUsecase(it) }, callback)
    }
}
