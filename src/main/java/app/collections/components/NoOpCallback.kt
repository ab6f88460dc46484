/*
 * Shared zero-argument callback that does nothing when invoked, for unused hooks.
 */
package app.collections.components

object NoOpCallback : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
