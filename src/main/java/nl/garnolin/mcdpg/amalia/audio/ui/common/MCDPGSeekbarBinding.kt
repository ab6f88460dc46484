/*
 * Data-binding adapters for MCDPGSeekbar. The viewModel adapter forwards touch and drag events to
 * a SeekbarViewModel. The viewState adapter pushes a SeekbarViewState onto the bar.
 */
package nl.garnolin.mcdpg.amalia.audio.ui.common

import androidx.databinding.BindingAdapter
import nl.garnolin.mcdpg.amalia.ui.seekbar.MCDPGSeekbar
import nl.garnolin.mcdpg.amalia.ui.seekbar.OnSeekChangeListener
import nl.garnolin.mcdpg.amalia.ui.seekbar.SeekParams

@BindingAdapter("bind:viewModel")
fun MCDPGSeekbar.bind(viewModel: SeekbarViewModel) {
    onSeekChangeListener = object : OnSeekChangeListener {
        override fun onSeeking(seekParams: SeekParams) {
            // Only user-driven changes are forwarded, so progress set by the viewState adapter is
            // not echoed back to the view model.
            if (seekParams.fromUser) {
                viewModel.onSeeking(seekParams.progress)
            }
        }

        override fun onStartTrackingTouch(seekBar: MCDPGSeekbar) {
            viewModel.onSeekingStart()
        }

        override fun onStopTrackingTouch(seekBar: MCDPGSeekbar) {
            // The final position is read from the bar itself, not from the last onSeeking call.
            viewModel.onSeekingStop(seekBar.progress)
        }
    }
}

@BindingAdapter("bind:viewState")
fun MCDPGSeekbar.bind(viewState: SeekbarViewState) {
    isUserSeekAble = viewState.isSeekEnabled
    // State stores visibility, but the view takes a hide flag, hence the negation.
    hideThumb(viewState.isThumbVisible.not())
    max = viewState.max
    setProgress(viewState.progress)
    setSecondaryProgress(viewState.secondaryProgress)
}
