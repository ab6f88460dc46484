package q2

/** Compose's androidx.compose.ui.text.TextStyle under an obfuscated name. */
typealias m0_2 = androidx.compose.ui.text.TextStyle
