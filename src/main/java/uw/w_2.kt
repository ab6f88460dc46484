package uw

/** kotlin's `to` (TuplesKt) under its obfuscated name. */
object w_2 {
    fun <A, B> a(first: A, second: B): Pair<A, B> = first to second
}
