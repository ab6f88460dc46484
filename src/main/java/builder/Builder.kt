package builder

/** Builds one value from another. */
fun interface Builder<Input, Output> {
    fun build(input: Input): Output
}
