/*
 * Adapts a Kotlin lambda to b_2.b_3: a() invokes the lambda, and equality and hash code follow the
 * wrapped lambda, so two adapters around one lambda compare equal.
 */
package app.base

import e8.b_2
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a boolean-returning function as a [b_2.b_3].
 */
internal class BooleanFunctionAdapter(private val function: () -> Boolean) : b_2.b_3, FunctionAdapter {

    override fun a(): Boolean = function.invoke()

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean =
            other is b_2.b_3 && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    override fun hashCode() = getFunctionDelegate().hashCode()

}
