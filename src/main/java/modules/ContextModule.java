/*
 * Holds the Context given at construction and returns that same instance on every provideContext
 * call.
 */
package modules;

import android.content.Context;

/**
 * Gives the components the application's context.
 */
public final class ContextModule {

    private final Context context;

    public ContextModule(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }
}
