package com.pellatix.temptationsdk.data.model

/**
 * A paywall template as resolved: HTML for the web view, or JSON for the native view engine.
 */
sealed class Template {
    abstract val id: String
    abstract val position: Position
    abstract val scrollable: Boolean
}

data class HtmlTemplate(
    override val id: String,
    override val position: Position,
    override val scrollable: Boolean,
    val html: String,
) : Template()

data class NativeTemplate(
    override val id: String,
    override val position: Position,
    override val scrollable: Boolean,
    val json: String,
) : Template()
