package app.strings

/**
 * Stands for the code's string decoder, which the first commit lacks (its callers pass encoded
 * literals). The project's rules forbid decoding them, so this decodes nothing: it hands the text
 * back as it is.
 */
fun decodeString(encoded: String): String = encoded
