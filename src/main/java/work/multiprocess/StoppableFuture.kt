package work.multiprocess

import java.util.concurrent.atomic.AtomicInteger

import concurrent.ResultFuture

/**
 * Wraps a future together with the reason it was stopped for.
 */
class StoppableFuture(future: ResultFuture) {

    /**
     * Stays at this initial value until stop is called.
     */
    val stopReason: AtomicInteger = AtomicInteger(-0x100)

    val future: ResultFuture

    init {
        this.future = future
    }

    /**
     * The reason is stored before cancelling, so the cancel listener in launchWorker reads this
     * reason and not the initial value.
     */
    fun stop(reason: Int) {
        stopReason.set(reason)
        future.cancel(true)
    }

}
