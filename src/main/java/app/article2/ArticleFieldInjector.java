/*
 * Writes the given AuthenticationService into the fragment's public authenticationService field; a
 * null service is stored as is.
 */
package app.article2;

import app.authentication.AuthenticationService;

import com.pritefen.article.ArticleDetailNativeFragment;

public abstract class ArticleFieldInjector {

    public static void setArticleMetadata(ArticleDetailNativeFragment articleDetailNativeFragment, AuthenticationService authenticationService) {
        articleDetailNativeFragment.authenticationService = authenticationService;
    }

}
