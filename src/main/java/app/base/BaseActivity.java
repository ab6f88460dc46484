/*
 * Base activity that lazily creates one ActivityComponentHolder, exposes its component and ties a
 * SavedStateHolder to the activity lifecycle. The constructor registers a context listener that
 * forwards to onContextAvailable. onCreate then runs setupViewModel, which hands the default view
 * model creation extras to that holder, and onDestroy clears it.
 */
package app.base;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import generated.ComponentManagerHolder;
import generated.GeneratedComponent;

import managers.ActivityComponentHolder;
import managers.SavedStateHolder;

import viewmodel.ViewModelFactories;

/**
 * A base activity that calls {@link BaseActivity#onContextAvailable()} once a context is
 * available and passes the view model creation extras to its saved-state holder.
 */
public abstract class BaseActivity extends AppCompatActivity implements GeneratedComponent {

    /**
     * Volatile so the unlocked read in getComponentManager sees a fully built holder that another
     * thread created.
     */
    private volatile ActivityComponentHolder componentManager;
    private final Object lock = new Object();
    private SavedStateHolder activityLifecycle;
    private boolean injected = false;

    public BaseActivity() {
        super();
        registerContextListener();
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                BaseActivity.this.onContextAvailable();
            }
        });
    }

    /**
     * The first null check skips the lock after the holder exists, and the second check under the
     * lock keeps createComponentManager from running twice.
     */
    public final ActivityComponentHolder getComponentManager() {
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    public ActivityComponentHolder createComponentManager() {
        return new ActivityComponentHolder(this);
    }

    /**
     * Subclasses implement this; the constructor's listener calls it during super.onCreate, so it
     * runs before setupViewModel.
     */
    public abstract void onContextAvailable();

    public final void setupViewModel() {
        // If the application is not a ComponentManagerHolder, activityLifecycle stays null and
        // onDestroy skips clear.
        if (getApplication() instanceof ComponentManagerHolder) {
            activityLifecycle = getComponentManager().getSavedStateHolder();
            // Extras are passed only when the holder reports it needs them, so existing extras are
            // not replaced.
            if (activityLifecycle.needsExtras()) {
                activityLifecycle.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
        return factory;
    }

    @Override
    public final Object getComponent() {
        return getComponentManager().getComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupViewModel();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (activityLifecycle != null) {
            activityLifecycle.clear();
        }
    }
}
