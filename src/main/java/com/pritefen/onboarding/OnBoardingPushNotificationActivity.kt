/*
 * Shows the onboarding's push step and passes control back to OnboardingRouter. The continue
 * button asks for the notification permission only on Android 13 and later, and only when it isn't
 * granted yet. Every other press goes straight to next, which routes from the push step and closes
 * this screen.
 */
package com.pritefen.onboarding

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.databinding.OnboardingPushBinding
import be.pellatix.android.news.mobile7sur7.R

/**
 * Last onboarding step: asks for the notification permission (API 33+), then the router ends
 * onboarding, whatever the answer.
 */
class OnBoardingPushNotificationActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context) {
            // A new task lets this start from a non-activity context such as the application
            // context the router is given.
            context.startActivity(Intent(context, OnBoardingPushNotificationActivity::class.java).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        }
    }

    /**
     * Registered as a field, before the activity is created, as the result API requires; the
     * callback ignores the granted flag.
     */
    private val permissionLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { next() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = OnboardingPushBinding.inflate(layoutInflater)
        setContentView(binding.rootLayout)
        binding.pushHeaderTitle.setText(R.string.onboarding_push_title)
        binding.pushSubscriptionDescription.setText(R.string.onboarding_push_description)
        binding.pushContinueButton.setText(R.string.onboarding_push_continue)
        binding.pushContinueButton.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                next()
            }
        }
    }

    private fun next() {
        // finish keeps this step out of the back stack.
        OnboardingRouter.route(applicationContext, OnboardingRouter.OnboardingScreen.PUSH_NOTIFICATION_SCREEN)
        finish()
    }
}
