/*
 * Shared callback that takes a String, ignores it and does nothing.
 */
package app.collections.components

object NoOpStringCallback : (String) -> Unit {
    override fun invoke(p1: String) {
        // No-op
    }
}
