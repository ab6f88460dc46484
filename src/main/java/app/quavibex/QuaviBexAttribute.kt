package app.quavibex

/**
 * Pill Nav Attribute Data Class
 */
data class QuaviBexAttribute(
    val uri: String,
    val title: String,
    val trending: Boolean,
)
