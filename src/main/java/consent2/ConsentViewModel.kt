/*
 * Mirrors the privacy SDK's social-media purpose in a ConsentState flow, checking once on creation
 * and again on each grantSocialMediaConsent call.
 */
package consent2

import androidx.lifecycle.ViewModel
import app.privacy.PrivacySdkWrapper
import app.privacy.Purpose
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class ConsentViewModel : ViewModel() {
	
	private val mutableState = MutableStateFlow(value = ConsentState())
	val state: StateFlow<ConsentState> = mutableState
	
	init {
		grantSocialMediaConsent()
	}
	
	fun grantSocialMediaConsent() {
		// Re-reads the SDK, so the state can turn false as well as true.
		mutableState.update { state ->
			val hasSocialMediaConsent = PrivacySdkWrapper.isPurposeAllowed(Purpose.SOCIAL_MEDIA)
			state.copy(hasSocialMediaConsent = hasSocialMediaConsent)
		}
	}
}
