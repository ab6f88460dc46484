/*
 * Creates one shared holder on first use, with double-checked locking, and keeps a single observer
 * reference that callers set or clear.
 */
package app.navigation

class ObserverHolder {

    companion object {
        @Volatile
        private var INSTANCE: ObserverHolder? = null

        /**
         * The volatile read skips locking once the instance exists.
         */
        fun getInstance() = INSTANCE ?: synchronized(this) {
            INSTANCE ?: ObserverHolder().also { INSTANCE = it }
        }
    }

    private var observer: NavLifecycleObserver? = null

    fun clearObserver() {
        observer = null
    }

    fun setObserver(
        observer: NavLifecycleObserver
    ) {
        this.observer = observer
    }
}
