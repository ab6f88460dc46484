/*
 * Contract shared by the debug and production loggers: one replaceable delegate slot, breadcrumbs,
 * and a log call whose two flags choose console output, delegate output, or both.
 */
package com.pellatix.temptationsdk.base.log

import com.pellatix.temptationsdk.domain.LogDelegate

internal interface LogDogI {
    fun bindLogDelegate(logDelegate: LogDelegate)

    fun unbindLogDelegate()

    fun breadCrumb(message: String)

    fun log(
        level: LogDogLevel,
        shouldLogToConsole: Boolean,
        shouldLogToDelegate: Boolean,
        tag: String,
        message: String,
        throwable: Throwable?,
    )
}
