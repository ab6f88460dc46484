package com.pritefen.readlater

import androidx.navigation.fragment.findNavController
import base.LoginRequestFragment
import session.SessionManager

/**
 * Demande de connexion : une fois connecté, l'identifiant de l'article est transmis
 * à l'écran précédent.
 */
class ReadLaterRequestLoginFragment : LoginRequestFragment() {

    /**
     * A missing argument becomes an empty string rather than null.
     */
    private val articleId: String by lazy { arguments?.getString("article_id").orEmpty() }

    override fun onLoginSuccess() {
        // The id is handed back only when the session reports a login.
        if (SessionManager.isLoggedIn()) {
            findNavController()
                .previousBackStackEntry
                ?.savedStateHandle
                ?.set("read_later_login_key", articleId)
        }
    }

    companion object
}
