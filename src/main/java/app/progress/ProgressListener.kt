package app.progress

/**
 * Progress listener.
 */
interface ProgressListener {
    /**
     * Is in progress.
     *
     * @param percent the percent
     */
    fun onProgress(percent: Float)

    /**
     * Is completed.
     */
    fun onComplete()
}
