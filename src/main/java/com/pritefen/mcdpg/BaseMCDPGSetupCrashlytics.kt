/*
 * Function0 that returns the result of FirebaseCrashlytics.getInstance() each time it is invoked.
 */
package com.pritefen.mcdpg

import com.google.firebase.crashlytics.FirebaseCrashlytics

internal object BaseMCDPGSetupCrashlytics : Function0<FirebaseCrashlytics> {
   override operator fun invoke() = FirebaseCrashlytics.getInstance()
}
