// Stand-in for the sign-in SDK (not served by the registry): its login screen. "Log in" logs the
// stand-in user in; the skip button (when skippable) leaves the user logged out. Either way a
// login from onboarding reports back through AuthenticationClient.onBoardingLoginRequests.
package com.dpg.auth.authentication

import android.app.Activity
import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout

class LoginActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val onBoarding = intent.getBooleanExtra(AuthenticationIntents.EXTRA_ONBOARDING, false)
        setContentView(LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            addView(Button(context).apply {
                text = "Log in"
                setOnClickListener {
                    AuthenticationClient.logIn(AuthenticationClient.STAND_IN_USER)
                    setResult(RESULT_OK)
                    done(onBoarding)
                }
            })
            if (intent.getBooleanExtra(AuthenticationIntents.EXTRA_SKIPPABLE, false)) {
                addView(Button(context).apply {
                    text = intent.getStringExtra(AuthenticationIntents.EXTRA_SKIP_LABEL)
                    setOnClickListener { done(onBoarding) }
                })
            }
        })
    }

    private fun done(onBoarding: Boolean) {
        if (onBoarding) AuthenticationClient.onBoardingDone()
        finish()
    }
}
