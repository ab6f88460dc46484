package services

import android.content.Context
import app.authentication.AuthenticationService
import com.pritefen.MainApplication

/** The application's authentication service; null when the context's application is another one. */
fun getAuthenticationService(context: Context): AuthenticationService? =
    (context.applicationContext as? MainApplication)?.config
