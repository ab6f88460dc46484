/*
 * Adapts a plain function to a LiveData Observer whose equality and hash follow the wrapped
 * function, so two wrappers of the same lambda compare equal.
 */
package com.pritefen.settings

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class FunctionObserver<in T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(t: T) {
        function(t)
    }

    override val functionDelegate: Function<*>
        get() = function

    /**
     * Any Observer that is also a FunctionAdapter can be equal to this one, not just instances of
     * this class.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Observer<*> && other is FunctionAdapter) {
            if ((functionDelegate == other.functionDelegate))
                return true
        }
        return false
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
