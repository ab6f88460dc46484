/*
 * Lists the two states a button can be drawn in.
 */
package app.article

enum class ButtonState {
	Default,
	Disabled,
}
