/*
 * Wraps a Boolean lambda so that a() runs it, while equality and hashing follow the wrapped
 * function.
 */
package app.supermenu.news

import kotlin.jvm.internal.FunctionAdapter

// Adapts a Kotlin lambda to the single-method condition interface
class BooleanFunctionWrapper(private val function: () -> Boolean) : e8.b_2.b_3,
    FunctionAdapter {
    override fun a(): Boolean = function()

    /**
     * Equal only to another b_3 that is also a FunctionAdapter with an equal delegate.
     */
    override fun equals(other: Any?) = other is e8.b_2.b_3 && other is FunctionAdapter && getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode() = getFunctionDelegate().hashCode()
}
