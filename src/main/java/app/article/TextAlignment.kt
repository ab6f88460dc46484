/*
 * Names left, right and center text alignment options.
 */
package app.article

enum class TextAlignment {
    LEFT,
    RIGHT,
    CENTER
}
