/*
 * Shows the onboarding's login invitation and moves the router on. onCreate asks the paywall
 * resolver for a template and puts the first wall's view on screen. The wall's completion action
 * and the no-template case each call next with a different step, which hands that step to
 * OnboardingRouter and closes this screen. The request is built from dynamic config under the
 * onboarding id.
 */
package com.pritefen.onboarding

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.action.SeductionCompleteActionHandler
import app.databinding.LoginSeductionBinding
import app.paywall.TemptationResolver
import com.pellatix.temptationsdk.data.model.ContentType
import com.pellatix.temptationsdk.data.model.PreferredTemplateType
import com.pellatix.temptationsdk.data.model.ResolveRequest
import com.pritefen.dynamicconfig.DynamicConfigUtils
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import temptation.PaywallResolver

/**
 * Onboarding step that invites the reader to log in, with the template that the paywall API
 * serves for it. Its login or register action completes the step (the router then opens the
 * login); without a template the step is passed without login.
 */
class LoginSeductionActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, LoginSeductionActivity::class.java).apply {
                // Callers may pass a non-activity context, which needs a new task to start an
                // activity.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = LoginSeductionBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        val resolver = TemptationResolver(application, SeductionCompleteActionHandler { next(OnboardingRouter.OnboardingScreen.LOGIN_SEDUCTION_SCREEN) })
        // The coroutine is cancelled with the activity, so a template arriving after it is
        // destroyed is never added.
        lifecycleScope.launch {
            // Takes only the first emission; a failed result and an empty wall list both give
            // null.
            val wall = resolver.getWallTemplateFlow(seductionRequest()).first().getOrNull()?.payWalls?.firstOrNull()
            if (wall == null) {
                next(OnboardingRouter.OnboardingScreen.LOGIN_SCREEN)
            } else {
                binding.container.addView(wall.view)
            }
        }
    }

    /**
     * The zone id comes from dynamic config with an empty fallback; the request carries no
     * subscriber id or access token.
     */
    private fun seductionRequest() = ResolveRequest(
        zoneId = DynamicConfigUtils.getStringOrDefault(arrayOf("NEWS_WORLD_TEMPTATION_ZONE_ID_ANDROID"), ""),
        apiKey = DynamicConfigUtils.getStringOrDefault(arrayOf("TEMPTATION_API_KEY"), "YOUR_TEMPTATION_API_KEY"),
        subscriberId = null,
        id = "onboarding",
        contentType = ContentType.SECTION,
        isDebug = false,
        appearance = PaywallResolver.getAppearance(),
        preferredTemplateType = PreferredTemplateType.HTML,
        accessToken = null,
    )

    private fun next(step: OnboardingRouter.OnboardingScreen) {
        // Routing uses the application context, and finish keeps this step out of the back stack
        // once the next one opens.
        OnboardingRouter.route(applicationContext, step)
        finish()
    }
}
