/*
 * Shows content only when the view model reports social-media consent; otherwise it shows a
 * consent wall whose button opens the TCF2 privacy activity. A RESULT_OK return makes the view
 * model re-read consent, and the new state recomposes into the content if consent is now allowed.
 */
package consent2

import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import be.pellatix.android.news.mobile7sur7.R
import com.pritefen.onboarding.PrivacyConsentTCF2Activity

@Composable
fun ConsentWall(
	viewModel: ConsentViewModel = viewModel(),
	content: @Composable () -> Unit,
) {
	val consentState = viewModel.state.collectAsState().value
	val context = LocalContext.current
	// Registered before the early return so the launcher is created on every composition,
	// whichever branch follows.
	val activityLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
		if (it.resultCode == Activity.RESULT_OK) {
			viewModel.grantSocialMediaConsent()
		}
	}
	
	if (consentState.hasSocialMediaConsent) {
		content()
		return
	}
	
	ConsentWallCompose(
		textRes = R.string.consent_disclaimer_text,
		buttonRes = R.string.consent_disclaimer_button,
		onConsentChange = {
			val intent = PrivacyConsentTCF2Activity.createIntent(context = context, resurface = true)
			activityLauncher.launch(input = intent)
		},
	)
}
