/*
 * App's sink for SDK logs: breadcrumbs and tagged messages with Android priorities.
 */
package com.pellatix.temptationsdk.domain

interface LogDelegate {
    fun breadCrumb(message: String)

    fun log(tag: String, message: String, priority: Int)
}
