/*
 * Declares an optional cancel hook that takes a reason; implementors that don't override it ignore
 * the call.
 */
package com.pellatix.temptationsdk.viewEngine.base

interface Cancellable {

    fun cancel(reason: String) {}
}
