/*
 * Holds a news report draft in state flows, validates it against required fields read from dynamic
 * config, and hands it to an IxreRixSubmitter. submit calls validate; on success uploadNews
 * snapshots the fields into an IxreRix and collects the submitter's flow through StateCollector,
 * which copies only Ready or Sent into state. Media items change through compare-and-set loops so
 * concurrent edits are not lost, and reset returns state to Idle.
 */
package com.pritefen.bralavio

import app.analytics.Analytics2
import android.net.Uri
import android.util.Patterns
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.authentication.AuthenticationService
import com.pritefen.dynamicconfig.DynamicConfigUtils
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.ixrerix.IxreRix
import app.ixrerix.IxreRixCleaner
import app.ixrerix.IxreRixSubmitter

class BralaVioViewModel(
    private val authenticationService: AuthenticationService
) : ViewModel() {

    private val description = MutableStateFlow("")
    /**
     * Prefilled from the signed-in account, or empty when the service returns null.
     */
    private val name = MutableStateFlow(authenticationService.getUserName() ?: "")
    private var email = MutableStateFlow(authenticationService.getEmail() ?: "")
    private var location = MutableStateFlow("")
    private var phone = MutableStateFlow("")
    private val mediaItems = MutableStateFlow<List<Uri>>(listOf())
    private val state = MutableStateFlow<ReportState>(ReportState.Idle)

    /**
     * Text fields are returned as mutable flows so the UI can write into them directly, while
     * state and media items are exposed read-only.
     */
    fun getDescription() = description
    fun getName() = name
    fun getEmail() = email
    fun getLocation() = location
    fun getPhone() = phone
    fun getState(): StateFlow<ReportState> = state
    fun getMediaItems(): StateFlow<List<Uri>> = mediaItems

    /**
     * Entries are split on commas without trimming, so a config value of "name, email" yields "
     * email", which isRequiredField("email") does not match.
     */
    fun getRequiredFields(): List<String> =
        DynamicConfigUtils
            .getStringOrDefault(arrayOf("REPORT_NEWS_REQUIRED_FIELDS"), "")
            .split(",")

    fun trackAddMediaPressed() = trackEvent("report_news_add_media_pressed")

    /**
     * Reads the values at call time, so a 12-character description with 2 images logs 12 and 2.
     */
    private fun trackEvent(key: String) {
        Analytics2.logEvent(
            key, hashMapOf(
                "description_character_amount" to description.value.length,
                "media_item_amount" to mediaItems.value.size
            )
        )
    }

    private fun uploadNews(submitter: IxreRixSubmitter) {

        trackEvent("report_news_submit_pressed")

        state.value = ReportState.Failed // intermediated processing state

        // Runs in viewModelScope, so collection stops when the ViewModel is cleared, and the field
        // values are read when the coroutine starts.
        viewModelScope.launch {
            val ixreRix = IxreRix(
                description = description.value,
                name = name.value,
                email = email.value,
                phone = phone.value,
                location = location.value,
                mediaUris = mediaItems.value
            )
            submitter.submit(ixreRix).collect(StateCollector())
        }
    }

    /**
     * Every other emitted value is dropped, so state keeps the value set before launch until Ready
     * or Sent arrives.
     */
    private inner class StateCollector : FlowCollector<ReportState> {
        override suspend fun emit(value: ReportState) {
            if (value == ReportState.Ready || value == ReportState.Sent) {
                state.value = value
            }
        }
    }

    fun isRequiredField(fieldName: String) = getRequiredFields().contains(fieldName)

    private fun validate(): ReportValidationResult {

        // A report needs at least one media item or a non-blank description.
        if (mediaItems.value.isEmpty() && description.value.isBlank())
            return ReportValidationResult.INVALID

        if (isRequiredField("name") && name.value.isBlank())
            return ReportValidationResult.INVALID

        // && binds before ||, so a non-blank email must match the email pattern even when email is
        // not a required field.
        if (isRequiredField("email") && email.value.isBlank() ||
            !email.value.isBlank() && !isValidEmail(email.value)
        )
            return ReportValidationResult.INVALID

        if (isRequiredField("location") && location.value.isBlank())
            return ReportValidationResult.INVALID

        if (isRequiredField("phone") && phone.value.isBlank())
            return ReportValidationResult.INVALID

        return ReportValidationResult.VALID
    }

    private fun isValidEmail(emailAddress: String) =
        Patterns.EMAIL_ADDRESS.matcher(emailAddress).matches()

    fun addMediaItems(selectedImagesList: List<Uri>, ixreRixFileManager: IxreRixCleaner) {

        // The cleaner is cleared only when the list is empty, before the first items are added.
        if (mediaItems.value.isEmpty()) {
            ixreRixFileManager.clear()
        }
        // retry until the list is swapped without a concurrent change in between
        while (true) {
            val oldValue = mediaItems.value
            // A new list instance is built for compareAndSet, so appending [a] to [x, y] gives [x,
            // y, a].
            val newValue = oldValue.toMutableList().apply {
                addAll(selectedImagesList)
            }
            if (mediaItems.compareAndSet(oldValue, newValue))
                break
        }
    }

    fun removeMediaItem(index: Int) {
        while (true) {
            val oldValue: List<Uri> = mediaItems.value
            val newValue: List<Uri> = oldValue.toMutableList().apply {
                // An index outside 0 until size makes removeAt throw before compareAndSet, leaving
                // the list unchanged.
                removeAt(index)
            }
            if (mediaItems.compareAndSet(oldValue, newValue))
                break
        }
    }

    fun reset() { state.value = ReportState.Idle }

    fun submit(ixreRixUploader: IxreRixSubmitter) {

        if (validate() == ReportValidationResult.VALID) {
            uploadNews(ixreRixUploader)
        } else {
            // Invalid input sets Loading without logging the submit event or starting an upload.
            state.value = ReportState.Loading
        }
    }

}
