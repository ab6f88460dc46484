/*
 * A shared handler that only logs uncaught coroutine exceptions under the SDK tag. JvmName fixes
 * the Java class name.
 */
@file:JvmName("ExceptionHandlingKt")

package be.garnolin.privacy.privacygatesdk

import android.util.Log
import kotlinx.coroutines.CoroutineExceptionHandler

val exceptionHandler =
    CoroutineExceptionHandler { _, exception ->
        Log.e("PRIVACY_GATE_SDK", "Uncaught exception in coroutine", exception)
    }
