package targeting

enum class Operator (val type: String) {

    NONE(""),
    EQUAL("equal"),
    NOT_EQUAL("ne"),
    GREATER_THAN("gt"),
    EQUAL_OR_GREATER_THAN("gte"),
    LOWER_THAN("lt"),
    EQUAL_OR_LOWER_THAN("lte");

    companion object {
        /**
         * Returns an [Operator] from a type String
         * @param [value] of type String.
         * @return [Operator] based on a type passed.
         */
        fun fromType(value: String) = values().first { value == it.type }
    }

    /**
     * NONE stands for an unset operator, so the caller's default replaces it; any other value is
     * kept.
     */
    fun getOrDefault(default: Operator): Operator {
        return if (this != NONE) this else default
    }
}
