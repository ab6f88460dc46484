package nl.garnolin.mcdpg.amalia.network.client

import io.ktor.http.ParametersBuilder

/**
 * Builder for Ktor's ParametersBuilder that adds a custom extension function to string that accepts any type of values and converts them to string.
 *
 * @property parametersBuilder The wrapped Ktor parameters builder
 */
class AmaliaUrlParametersBuilder(private val parametersBuilder: ParametersBuilder) {
    infix fun String.with(value: Any) {
        // Assigning a key again replaces its earlier value. The value is stringified, e.g. 5
        // becomes "5".
        parametersBuilder[this] = value.toString()
    }
}
