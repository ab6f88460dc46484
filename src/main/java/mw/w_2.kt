package mw

import io.sentry.protocol.User

/** Sentry's io.sentry.protocol.User under its obfuscated name: hands each call on to the user. */
class w_2 {
    val user = User()

    /** User.getData(). */
    fun i(): MutableMap<String, String>? = user.data

    /** User.setId(id). */
    fun k(id: String) {
        user.id = id
    }

    /** User.setData(data). */
    fun m(data: MutableMap<String, String>) {
        user.data = data
    }
}
