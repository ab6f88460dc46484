/*
 * Time units keyed by lowercase names; fromType returns the entry whose name matches exactly and
 * throws NoSuchElementException for an unknown name.
 */
package targeting

enum class TimeUnit2 (val type: String) {

    NONE(""),
    SECOND("second"),
    MINUTE("minute"),
    HOUR("hour"),
    DAY("day"),
    WEEK("week"),
    MONTH("month"),
    YEAR("year");

    companion object {
        fun fromType(value: String) = values().first { value == it.type }
    }
}
