// Stand-in for the Kotlin extension of Firebase In-App Messaging (firebase-inappmessaging-ktx,
// which the registry does not serve): Firebase.inAppMessaging.
package com.google.firebase.inappmessaging.ktx

import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import com.google.firebase.ktx.Firebase

val Firebase.inAppMessaging: FirebaseInAppMessaging
    get() = FirebaseInAppMessaging.getInstance()
