/*
 * Hosts the current-audio screen, a Compose CurrentAudioPage driven by CurrentAudioViewModel. Two
 * view-model event flows are collected in the lifecycle's scope: errors open an alert dialog and
 * dismiss events close the activity. Every close path ends in finish(), which replaces the default
 * exit transition with R.anim.still.
 */
package nl.garnolin.mcdpg.amalia.audio.playback.current

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.launch
import nl.garnolin.mcdpg.amalia.di.AmaliaKoinComponent
import nl.garnolin.mcdpg.amalia.model.exception.HumanReadableErrorMessage
import nl.garnolin.mcdpg.amalia.overlay.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class AmaliaCurrentAudioActivity : AppCompatActivity(), AmaliaKoinComponent {
    private val viewModel: CurrentAudioViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Collectors are started before setContent, so they are in place when the page first
        // renders.
        observeViewModel()

        setContent {
            CurrentAudioPage(viewModel, ::close)
        }
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.still, R.anim.still)
    }

    private fun observeViewModel() {
        // Each flow gets its own launch because collect suspends until its flow ends. The
        // lifecycle scope cancels both when the activity is destroyed.
        lifecycle.coroutineScope.launch {
            viewModel.errorEventFlow.collect { errorMessage ->
                showAlertDialog(errorMessage)
            }
        }
        lifecycle.coroutineScope.launch {
            viewModel.dismissEventFlow.collect { close() }
        }
    }

    internal fun showAlertDialog(errorMessage: HumanReadableErrorMessage) {
        // The positive button has no listener and simply dismisses the dialog, so any dismissal
        // closes the activity.
        AlertDialog.Builder(this)
            .setTitle(errorMessage.title)
            .setMessage(errorMessage.message)
            .setPositiveButton(errorMessage.buttonText, null)
            .setOnDismissListener { close() }
            .create()
            .show()
    }

    internal fun close() {
        finish()
    }

    companion object {
        /**
         * FLAG_ACTIVITY_SINGLE_TOP reuses an instance already at the top of the task instead of
         * stacking a second one.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, AmaliaCurrentAudioActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        }
    }
}
