/*
 * Base application that owns an ApplicationComponentHolder whose provider builds a
 * DaggerAppComponent bound to this application through ContextModule. It injects MainApplication's
 * fields once, from onCreate, before CoreApplication's own onCreate runs.
 */
package app.base;

import com.pritefen.CoreApplication;
import com.pritefen.MainApplication;

import generated.ComponentSupport;
import generated.GeneratedComponent;

import managers.ApplicationComponentHolder;
import managers.ComponentProvider;

import modules.ContextModule;

public abstract class BaseApplication extends CoreApplication implements GeneratedComponent {

    /**
     * The provider only says how to build the component; ApplicationComponentHolder decides when
     * to call it.
     */
    private final ApplicationComponentHolder componentHolder = new ApplicationComponentHolder(
            new ComponentProvider() {
                @Override
                public Object get() {
                    return DaggerAppComponent.builder()
                            .contextModule(new ContextModule(BaseApplication.this))
                            .build();
                }
            }
    );

    private boolean injected = false;

    public final ApplicationComponentHolder getComponentHolder() {
        return componentHolder;
    }

    /**
     * The injected flag turns repeat calls into no-ops; the component must implement
     * ApplicationInjector or the cast throws ClassCastException.
     */
    public void injectOnce() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) getComponent()).inject((MainApplication) ComponentSupport.cast(this));
        }
    }

    @Override
    public final Object getComponent() {
        return getComponentHolder().getComponent();
    }

    @Override
    public void onCreate() {
        injectOnce();
        super.onCreate();
    }
}
