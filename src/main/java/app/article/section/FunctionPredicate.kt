package app.article.section

import condition.ConditionOwner.Condition
import kotlin.jvm.internal.FunctionAdapter

/**
 * Adapts a Kotlin function to [Condition]; equality and hash code follow the wrapped function.
 */
class FunctionPredicate(private val function: () -> Boolean):Condition,FunctionAdapter {

    override fun evaluate():Boolean {
        return function()
    }

    override fun equals(other: Any?): Boolean {
        // Equal to any Condition adapter wrapping the same function, so separate wrappers of one
        // lambda compare equal.
        return if(other is Condition && other is FunctionAdapter)
            this.functionDelegate == (other as FunctionAdapter).functionDelegate
        else false
    }

    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    /**
     * Hashes the delegate to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
