package banner.config

/** A slot's performance gate: the free memory (bytes) that loading its ad needs; null needs none. */
data class AdPerformance(private val minimumMemory: Long? = null) {
    fun minimumMemory(): Long? = minimumMemory
}
