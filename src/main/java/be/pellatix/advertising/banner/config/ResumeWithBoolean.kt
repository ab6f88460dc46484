/*
 * Adapts a Boolean continuation into a plain listener. Calling it resumes the suspended coroutine,
 * with the value as a success result.
 */
package be.pellatix.advertising.banner.config

import kotlin.coroutines.Continuation

internal class ResumeWithBoolean(
    private val continuation: Continuation<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(isInitialized: Boolean) {
        continuation.resumeWith(Result.success(isInitialized))
    }
}
