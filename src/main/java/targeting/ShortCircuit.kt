/*
 * Result of a condition evaluation: fail fast, or continue with a false or a true outcome.
 */
package targeting

enum class ShortCircuit {
    FAST_FAIL,
    NEXT_FALSE,
    NEXT_TRUE
}
