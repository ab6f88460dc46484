package app.progress

/**
 * Priority levels, from highest to lowest.
 */
enum class Priority {
    /**
     * Declaration order matters: ordinal and compareTo rank VERY_HIGH lowest, VERY_LOW highest.
     */
    VERY_HIGH,
    HIGH,
    MEDIUM,
    LOW,
    VERY_LOW
}
