package app.quavibex

/**
 * Pill Nav Item
 */
class QuaviBexItem(
    val pillType: PillType,
    val title: String,
    val key: String,
    val trending: Boolean,
)
