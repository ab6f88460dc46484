/*
 * Function object that forwards each invocation to the wrapped click lambda.
 */
package app.collections.components

internal class ButtonClickAction(val onButtonClicked: () -> Unit) : () -> Unit {
    override fun invoke() {
        onButtonClicked.invoke()
    }
}
