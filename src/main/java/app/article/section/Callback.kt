/*
 * Declares a listener interface whose single method, onChanged, takes no arguments and returns
 * nothing.
 */
package app.article.section

interface Callback {
    fun onChanged()
}
