/*
 * The template kind a resolve asks for, sent by name.
 */
package com.pellatix.temptationsdk.data.model

enum class PreferredTemplateType {
    HTML,
    NATIVE,
}
