/*
 * Supplies a shared callback that does nothing when invoked.
 */
package readlater.articles

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
