/*
 * Three-way outcome of comparing two values: equal, lower or greater.
 */
package targeting

internal enum class Ordering {
    EQUAL,
    LOWER,
    GREATER
}
