package targeting

enum class ConditionType (val type: String) {

    NONE(""),
    SYSTEM_EVENT("system"),
    APP_VERSION("appVersion"),
    DATE("date"),
    FIRST_LAUNCH("firstLaunch"),
    USER_LANGUAGE("userLanguage"),
    OCCURRENCE("occurrences"),
    TARGETING("targeting"),
    TIME("time"),
    TIME_SPENT("timeSpent"),
    CUSTOM_VARIABLE("customVariable");

    /**
     * fromType("") yields NONE; any unlisted string makes fromType throw NoSuchElementException,
     * because first() finds no match.
     */
    companion object {
        /**
         * Returns a [ConditionType] from a type String
         * @param [value] of type String.
         * @return [ConditionType] based on a type passed.
         */
        fun fromType(value: String) = values().first { value == it.type }
    }
}
