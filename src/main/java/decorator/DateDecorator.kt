package decorator

import formatting.TimestampFormatter

/**
 * Puts an article's publication timestamp in the form that the lists show; no date stays none.
 */
class DateDecorator(private val formatter: TimestampFormatter) {

    fun decorate(date: String?): String? = date?.let { formatter.format(it) }
}
