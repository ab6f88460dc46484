/*
 * After login finishes, hands the stored article id on through the navigation controller under
 * "read_later_login_key", but only when the authentication service reports a logged-in user.
 */
package com.pritefen.readlater.articles

import articles.ArticleLoginFragment
import app.authentication.AuthenticationService
import javax.inject.Inject

class ReadLaterRequestLoginFragment : ArticleLoginFragment() {

    @Inject
    lateinit var authenticationService: AuthenticationService

    /**
     * Read once on first use; a missing arguments bundle or key falls back to the default.
     */
    private val articleIdLazy by lazy {
        arguments?.getString("article_id") ?: ""
    }

    override fun onLoginComplete() {
        // hand the article id back through the back stack entry's saved state
        if (authenticationService.isLoggedIn()) {
            androidx.navigation.fragment.a_2.a(this).K()?.h()
                ?.k("read_later_login_key", articleIdLazy)
        }
    }

    companion object
}
