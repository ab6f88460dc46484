/*
 * Lists four kinds of update: all, important, load more and self.
 */
package selritia

internal enum class UpdateType {
    ALL_UPDATES,
    IMPORTANT_UPDATES,
    LOAD_MORE,
    SELF_UPDATE,
}
