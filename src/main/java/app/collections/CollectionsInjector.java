/*
 * Static helper that stores an AuthenticationService in a CollectionsArticleViewerDialog's field;
 * a plain assignment, so null is stored unchecked.
 */
package app.collections;

import app.authentication.AuthenticationService;
import com.pritefen.article.collections.CollectionsArticleViewerDialog;

abstract public class CollectionsInjector {

    public static void injectViewModelFactory(CollectionsArticleViewerDialog asset, AuthenticationService temp) {
        asset.authenticationService = temp;

    }


}
