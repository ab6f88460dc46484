package xf

/** Accompanist's com.google.accompanist.placeholder.PlaceholderHighlight under an obfuscated name. */
typealias b = com.google.accompanist.placeholder.PlaceholderHighlight
