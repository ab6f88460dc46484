/*
 * A one-shot timer that starts itself and runs onFinish after future milliseconds; kill() cancels
 * it and drops the callback.
 */
package nl.garnolin.mcdpg.amalia.core.core.helper

import android.os.CountDownTimer

/**
 * The tick interval of Long.MAX_VALUE means onTick never fires before the finish.
 */
internal class KillableTimer(var future: Long, var onFinish: Runnable?) :
    CountDownTimer(future, Long.MAX_VALUE) {

    var killed = false

    init {
        start()
    }

    fun kill() {
        killed = true
        onFinish = null
        cancel()
    }

    override fun onFinish() {
        if (!killed) {
            onFinish?.run()
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // ignored
    }
}
