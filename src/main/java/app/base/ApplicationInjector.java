/*
 * Declares a single member-injection hook for MainApplication, which BaseApplication.injectOnce
 * calls.
 */
package app.base;

import com.pritefen.MainApplication;

public interface ApplicationInjector {

    void inject(MainApplication application);
}
