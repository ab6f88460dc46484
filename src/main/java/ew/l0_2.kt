package ew

import io.sentry.ITransaction
import io.sentry.SpanStatus

/** Sentry's io.sentry.ITransaction under its obfuscated name: hands each call on to the transaction. */
class l0_2(private val transaction: ITransaction) {

    val name: String
        get() = transaction.name

    fun setTag(key: String, value: String) = transaction.setTag(key, value)

    /** ITransaction.finish(status). */
    fun a(status: SpanStatus?) = transaction.finish(status)
}
