/*
 * Requires an action to be invoked twice within four seconds before it runs. The first invoke
 * shows the confirmation text as a long toast, sets isInSecondStage and starts a timeout coroutine
 * on the main dispatcher. A second invoke before the timeout cancels it, clears the flag and runs
 * the callback. If the timeout finishes first, it clears the flag, so the next invoke starts over
 * at the first stage.
 */
package nl.garnolin.mcdpg.amalia.ui.action

import android.content.Context
import android.widget.Toast

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class AmaliaActionConfirmationDispatcher(
    private val applicationContext: Context
) {

    companion object {
        private val CONFIRMATION_TIMEOUT = 4.toDuration(DurationUnit.SECONDS)
    }

    private val stageScope = CoroutineScope(Dispatchers.Main)
    private var stageJob: Job? = null
    private var isInSecondStage = false

    private fun invokeFirstStage(confirmationText: String) {
        isInSecondStage = true
        showConfirmationToast(confirmationText)
        startSecondStageTimeout()
    }

    private fun invokeSecondStage(onActionConfirmed: () -> Unit) {
        stageJob?.cancel()
        isInSecondStage = false
        onActionConfirmed()
    }

    private fun startSecondStageTimeout() {
        stageJob?.cancel()
        stageJob = stageScope.launch {
            delay(CONFIRMATION_TIMEOUT)
            isInSecondStage = false
        }
    }

    /**
     * On the first call the passed onActionConfirmed is ignored; only the lambda given on the
     * confirming second call runs.
     */
    fun invoke(confirmationText: String, onActionConfirmed: () -> Unit) {
        if (!isInSecondStage) {
            invokeFirstStage(confirmationText)
        } else if (isInSecondStage) {
            invokeSecondStage(onActionConfirmed)
        }
    }

    private fun showConfirmationToast(confirmationText: String) {
        Toast.makeText(applicationContext, confirmationText, Toast.LENGTH_LONG).show()
    }
}
