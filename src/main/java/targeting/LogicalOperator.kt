package targeting

enum class LogicalOperator (val type: String) {

    NONE(""),
    AND("and"),
    OR("or");

    companion object {
        /**
         * Returns a [LogicalOperator] from a type String
         * @param [value] of type String.
         * @return [LogicalOperator] based on a type passed.
         */
        fun fromType(value: String) = values().first { value == it.type }
    }

    /**
     * NONE means no logical operator was given, so the default replaces it; AND and OR pass
     * through.
     */
    fun getOrDefault(default: LogicalOperator) = if (this != NONE) this else default
}
