package ew

import io.sentry.IScope
import io.sentry.Sentry
import mw.w_2

/** Sentry's static API io.sentry.Sentry under its obfuscated name. */
object f2_2 {

    /** Sentry.addBreadcrumb(message). */
    fun c(message: String) = Sentry.addBreadcrumb(message)

    /** Sentry.addBreadcrumb(message, category). */
    fun d(message: String, category: String) = Sentry.addBreadcrumb(message, category)

    /** Sentry.captureException(throwable). */
    fun f(throwable: Throwable) {
        Sentry.captureException(throwable)
    }

    /** Sentry.configureScope(callback). */
    fun i(callback: (Scope) -> Unit) = Sentry.configureScope { callback(Scope(it)) }

    /** Sentry.setTag(key, value). */
    fun r(key: String, value: String) = Sentry.setTag(key, value)

    /** Sentry.setUser(user). */
    fun s(user: w_2) = Sentry.setUser(user.user)

    /** Sentry.startSession(). */
    fun t() = Sentry.startSession()

    /** Sentry.startTransaction(name, operation). */
    fun w(name: String, operation: String): l0_2 = l0_2(Sentry.startTransaction(name, operation))

    /** io.sentry.IScope as the scope callback sees it. */
    class Scope(private val scope: IScope) {
        /** IScope.setContexts(key, value). */
        fun s(key: String, value: Map<String, String>) = scope.setContexts(key, value)
    }
}
