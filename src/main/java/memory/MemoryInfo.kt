package memory

/** The heap that the process can still take, in bytes. */
class MemoryInfo(private val runtime: Runtime = Runtime.getRuntime()) {
    fun availableMemory(): Long = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory())

    override fun toString(): String =
        "MemoryInfo(available=${availableMemory()}, max=${runtime.maxMemory()}, total=${runtime.totalMemory()}, free=${runtime.freeMemory()})"
}
