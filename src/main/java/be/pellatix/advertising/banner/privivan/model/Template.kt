/*
 * Serializable value pairing a template string with nested lists of conditions; equality, hashing
 * and text form are all built from both fields.
 */
package be.pellatix.advertising.banner.privivan.model

import be.pellatix.advertising.banner.model.Condition
import kotlinx.serialization.Serializable

@Serializable
class Template(
    val template: String,
    val conditions: List<List<Condition>> = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Template) return false

        if (template != other.template) return false
        if (conditions != other.conditions) return false

        return true
    }

    override fun hashCode(): Int {
        var result = template.hashCode()
        // Combines the two field hashes with factor 31, so templates that are equal under equals
        // share a hash code; the conditions compare element by element.
        result = 31 * result + conditions.hashCode()
        return result
    }

    override fun toString(): String {
        return "Template(template=$template, conditions=$conditions)"
    }
}
