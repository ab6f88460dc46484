/*
 * Applies one conditional change to a mutable JSON tree built from MutableList and MutableMap
 * nodes. apply walks the change's path: each element before the last is an index or key that getAt
 * uses to descend, and the change is applied at the last element. On the way back up, setAt writes
 * each child into its parent. Deletion and Edit act only when the current value equals lhs, and
 * New only fills a slot that is missing or null. ArrayChange applies a Deletion or New inside the
 * list found at the path, using its own index.
 */
package app.adconfig

import be.pellatix.advertising.banner.model.ConditionalConfig
import common.toJsonElement
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

public class ConditionalConfigApplier {
    /**
     * Returns the child at an in-range list index or at a map key, and null for anything else.
     * Because of this, a missing entry and a stored null look the same to callers such as
     * applyNew.
     */
    private fun getAt(elements: Any?, path: JsonPrimitive): Any? =
        when (elements) {
            is MutableList<*> ->
                path.intOrNull?.takeIf { it in 0..<elements.size }?.let {
                    elements.getOrNull(it)
                }

            is MutableMap<*, *> ->
                path.contentOrNull?.let { key ->
                    elements[key]
                }

            else -> null
        }

    /**
     * Edits the container in place and returns the same object. Removing from a list shifts the
     * later items down by one, and an out-of-range index does nothing.
     */
    private fun removeAt(elements: Any?, path: JsonPrimitive): Any? {
        when (elements) {
            is MutableList<*> ->
                path.intOrNull?.takeIf { it in 0..<elements.size }?.let {
                    (elements as MutableList<Any?>).removeAt(it)
                }

            is MutableMap<*, *> -> {
                path.contentOrNull?.let { key ->
                    (elements as MutableMap<String, Any?>).remove(key)
                }
            }
        }
        return elements
    }

    // Unlike setAt, pads a list with nulls so that the index exists.
    private fun putAt(elements: Any?, path: JsonPrimitive, elementToReplace: Any?): Any? {
        when (elements) {
            is MutableList<*> ->
                path.intOrNull?.takeIf { it >= 0 }
                    ?.let {
                        val list = elements as MutableList<Any?>
                        // For index 3 on a two-item list, nulls are appended at 2 and 3, and then
                        // slot 3 is set. Negative indices are filtered out above.
                        while (it >= list.size) {
                            list.add(list.size, null)
                        }
                        list[it] = elementToReplace
                    }

            is MutableMap<*, *> -> {
                path.contentOrNull?.let { key ->
                    (elements as MutableMap<String, Any?>)[key] = elementToReplace
                }
            }
        }
        return elements
    }

    /**
     * Replaces only an existing list slot and ignores out-of-range indices, but on a map it adds
     * the key if it is absent.
     */
    private fun setAt(elements: Any?, path: JsonPrimitive, elementToReplace: Any?): Any? {
        when (elements) {
            is MutableList<*> ->
                path.intOrNull?.takeIf { it in 0..<elements.size }?.let {
                    (elements as MutableList<Any?>)[it] = elementToReplace
                }

            is MutableMap<*, *> -> {
                path.contentOrNull?.let { key ->
                    (elements as MutableMap<String, Any?>)[key] = elementToReplace
                }
            }
        }
        return elements
    }

    private fun applyDeletion(
        elements: Any?,
        conditionalConfig: ConditionalConfig.Deletion,
        path: JsonPrimitive,
    ): Any? {
        val elementToDelete = getAt(elements, path)
        // A null lhs never deletes. Otherwise the current value is converted to a JsonElement and
        // must equal lhs exactly.
        if (conditionalConfig.lhs != null && conditionalConfig.lhs == elementToDelete.toJsonElement()) {
            removeAt(elements, path)
        }
        return elements
    }

    /**
     * Inserts rhs only where getAt yields null, so an existing non-null value is kept. An index
     * past the end of a list is padded by putAt.
     */
    private fun applyNew(
        elements: Any?,
        conditionalConfig: ConditionalConfig.New,
        path: JsonPrimitive,
    ): Any? =
        if (getAt(elements, path) == null) {
            putAt(elements, path, conditionalConfig.rhs)
        } else {
            elements
        }

    /**
     * Works as a compare-and-set: rhs replaces the value only when a non-null lhs equals the
     * current value, and an index past the end of a list is not created.
     */
    private fun applyEdit(
        elements: Any?,
        conditionalConfig: ConditionalConfig.Edit,
        path: JsonPrimitive,
    ): Any? =
        if (conditionalConfig.lhs != null && conditionalConfig.lhs == getAt(elements, path).toJsonElement()) {
            setAt(
                elements,
                path,
                conditionalConfig.rhs,
            )
        } else {
            elements
        }

    /**
     * Fetches the list at path, deletes or inserts at the change's own index, then writes the list
     * back with setAt. An inner New overwrites the slot whatever it holds. A null index becomes a
     * primitive with no int value, so nothing changes.
     */
    private fun applyArrayChange(
        elements: Any?,
        conditionalConfig: ConditionalConfig.ArrayChange,
        path: JsonPrimitive,
    ): Any? =
        setAt(
            elements,
            path,
            when (conditionalConfig.item) {
                is ConditionalConfig.Deletion ->
                    applyDeletion(
                        getAt(elements, path),
                        conditionalConfig.item as ConditionalConfig.Deletion,
                        JsonPrimitive(conditionalConfig.index?.toInt()),
                    )

                is ConditionalConfig.New ->
                    putAt(
                        getAt(elements, path),
                        JsonPrimitive(conditionalConfig.index?.toInt()),
                        (conditionalConfig.item as ConditionalConfig.New).rhs,
                    )

                else -> getAt(elements, path)
            },
        )

    private fun applyAtPath(
        mutableElements: Any?,
        conditionalConfig: ConditionalConfig,
        path: List<JsonPrimitive>,
    ): Any? {
        // first() throws on an empty path, so every change needs at least one path element.
        val first = path.first()
        // For the path [ads, 0, size], this descends into ads and then item 0, applies the change
        // at key size, and writes item 0 and then ads back into their parents.
        if (path.size > 1) {
            setAt(
                mutableElements,
                first,
                applyAtPath(
                    getAt(mutableElements, first),
                    conditionalConfig,
                    path.drop(1),
                ),
            )
        } else {
            return when (conditionalConfig) {
                is ConditionalConfig.ArrayChange -> applyArrayChange(mutableElements, conditionalConfig, first)
                is ConditionalConfig.Deletion -> applyDeletion(mutableElements, conditionalConfig, first)
                is ConditionalConfig.Edit -> applyEdit(mutableElements, conditionalConfig, first)
                is ConditionalConfig.New -> applyNew(mutableElements, conditionalConfig, first)
            }
        }
        return mutableElements
    }

    /**
     * The tree is edited in place and also returned, which lets ConditionalAdConfigProvider thread
     * it through its fold.
     */
    public fun apply(
        mutableElements: Any?,
        conditionalConfig: ConditionalConfig,
    ): Any? = applyAtPath(mutableElements, conditionalConfig, conditionalConfig.path)
}
