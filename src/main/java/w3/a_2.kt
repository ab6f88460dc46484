package w3

/** Obfuscated name of androidx.core.content.ContextCompat. */
typealias a_2 = androidx.core.content.ContextCompat
