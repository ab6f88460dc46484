/*
 * Declares one no-argument clear operation, which the file manager implements by deleting its
 * folder.
 */
package app.ixrerix

interface IxreRixCleaner {
    fun clear()
}
