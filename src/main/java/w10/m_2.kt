package w10

/**
 * Kotlin's string functions under the name that the app uses: T0 = substringBefore with its
 * defaults' mask (bit 1: the missing-delimiter value is the string itself).
 */
object m_2 {
    @JvmStatic
    fun T0(text: String, delimiter: String, missingDelimiterValue: String?, mask: Int, marker: Any?): String =
        if (mask and 2 != 0 || missingDelimiterValue == null) text.substringBefore(delimiter)
        else text.substringBefore(delimiter, missingDelimiterValue)
}
