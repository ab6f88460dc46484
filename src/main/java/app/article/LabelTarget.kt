/*
 * Selects Label's region background. A null target keeps the default background.
 */
package app.article

enum class LabelTarget {
    REGION
}
