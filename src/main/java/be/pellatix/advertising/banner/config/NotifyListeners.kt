/*
 * Calls every listener of the given ItemType with one Boolean, then empties the list so later
 * calls find it empty.
 */
package be.pellatix.advertising.banner.config

internal class NotifyListeners(
    private val initializer: ItemType,
    private val value: Boolean,
) {
    operator fun invoke() = with(initializer) {
        listeners.forEach {
            it(value)
        }
        listeners.clear()
    }
}
