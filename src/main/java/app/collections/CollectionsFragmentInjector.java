package app.collections;

import app.authentication.AuthenticationService;
import com.pritefen.article.collections.CollectionsFragment;

abstract public class CollectionsFragmentInjector {
    /**
     * Plain field write; the fragment's authenticationService must be public across packages.
     */
    public static void injectViewModelFactory(CollectionsFragment asset, AuthenticationService service) {
        asset.authenticationService = service;
    }
}
