package targeting

enum class EventType (val type: String) {
    NONE (""),
    APP_LAUNCH("launch"),
    APP_EXIT("exit"),
    APP_CRASH("crash");

    companion object {
        /**
         * Returns a [EventType] from a type String
         * @param [value] of type String.
         * @return [EventType] based on a type passed.
         */
        fun fromType(value: String) = values().first { value == it.type }
    }

    /**
     * Prints the type string, so APP_LAUNCH prints "launch", not the enum name.
     */
    override fun toString(): String {
        return this.type
    }
}
