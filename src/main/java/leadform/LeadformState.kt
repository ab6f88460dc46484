/*
 * Holds a lead form's Compose-observable state: per-field values keyed by field name, plus
 * visibility, ad height, a message, a submitted flag and the current page. Field states are
 * created lazily by the typed getters and later changed through them or the setters. reset clears
 * the fields, the height and the visibility, and toJsonElement snapshots the current field values.
 */
package leadform

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import converter.JsonConverter
import kotlinx.serialization.json.JsonElement

class LeadformState {

    private var values = mutableMapOf<String, MutableState<Any>>()

    private val visible = mutableStateOf(false)

    private val adHeight =  mutableIntStateOf(0)

    private val message : MutableState<String?> = mutableStateOf(null)

    private val submitted : MutableState<Boolean> = mutableStateOf(false)

    val visibleState: MutableState<Boolean>
        get() = visible

    val messageState: MutableState<String?>
        get() = message
    val submittedState: MutableState<Boolean>
        get() = submitted
    val adHeightState: MutableIntState
        get() = adHeight

    /** The lead form's page that is shown (an index into its pages). */
    val pager = Pager()

    class Pager {
        private val page = mutableIntStateOf(0)

        val currentPage: Int
            get() = page.intValue

        fun goToPage(index: Int) {
            page.intValue = index
        }
    }


    fun getBooleanState(fieldName: String, value: Boolean = false): MutableState<Boolean> {
        return getOrCreateState(fieldName, value)
    }

    fun getStringState(fieldName: String, default: String = ""): MutableState<String> {
        return getOrCreateState(fieldName, default)
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getOrCreateState(fieldName: String, value: T): MutableState<T> {
            // The first call for a name fixes the stored state and its initial value; later calls
            // return that same state and ignore value.
            return values.getOrPut(fieldName) { mutableStateOf(value) as MutableState<Any> } as MutableState<T>
    }

    // Resets the state
    fun reset() {
        // Message, submitted flag and pager page keep their values here.
        values.clear()
        adHeight.value = 0
        visible.value = false
    }
    fun toJsonElement(): JsonElement {
        // Unwraps each state to its current value before conversion, so the result is a snapshot
        // that later edits don't change.
        return JsonConverter.toJsonElement(values.mapValues { it.value.value })
    }

    // Function to set the value of a string state
    fun setStringValue(key: String, newValue: String) {
        // Keys with no state yet are ignored, so a getter must have created the state first.
        values[key]?.value = newValue
    }
    // Function to set the value of a boolean state
    fun setBooleanValue(key: String, newValue: Boolean) {
        values[key]?.value = newValue
    }
}
