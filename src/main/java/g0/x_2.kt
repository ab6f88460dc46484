package g0

/** Compose's androidx.compose.foundation.lazy.LazyListScope under an obfuscated name. */
typealias x_2 = androidx.compose.foundation.lazy.LazyListScope
