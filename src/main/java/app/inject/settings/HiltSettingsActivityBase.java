/*
 * Base activity that injects a SettingsActivity through SettingsActivityEntryPoint and wires in
 * view-model support. The constructor registers a context listener, so inject runs once the
 * context is available, which ComponentActivity signals inside super.onCreate. onCreate then
 * fetches the SavedStateHolder and fills in creation extras when needed, but only for a
 * GeneratedComponent application. onDestroy clears that holder. One lazily created component
 * manager serves inject, generatedComponent and injectIfNeeded.
 */
package app.inject.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.pritefen.settings.SettingsActivity;

import generated.ComponentManagerHolder;
import generated.ComponentSupport;
import generated.GeneratedComponent;

import managers.ActivityComponentHolder;
import managers.SavedStateHolder;

import viewmodel.ViewModelFactories;

public abstract class HiltSettingsActivityBase extends AppCompatActivity implements ComponentManagerHolder {

    /**
     * Stays null when the application is not a GeneratedComponent, which is why onDestroy checks
     * it before clearing.
     */
    private SavedStateHolder componentHolder;

    private volatile ActivityComponentHolder componentManagerCache;
    private final Object lock = new Object();
    private boolean injected = false;

    public HiltSettingsActivityBase() {
        super();
        // Registered in the constructor so the listener is already in place before the first
        // onCreate dispatches context availability.
        addContextListener();
    }

    /**
     * Hands the default view-model creation extras to the component holder when it asks for them.
     */
    private void injectIfNeeded() {
        // Without a GeneratedComponent application this returns before touching the component
        // manager or the holder.
        if (!(getApplication() instanceof GeneratedComponent)) {
            return;
        }

        componentHolder = componentManager().getSavedStateHolder();

        if (componentHolder.needsExtras()) {
            componentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Creates the component manager. Override to augment creation.
     */
    public ActivityComponentHolder createComponentManager() {
        return new ActivityComponentHolder(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (componentHolder != null) {
            componentHolder.clear();
        }
    }

    private void addContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public void inject() {
        // The flag is set before the entry-point call, so any repeat listener callback leaves the
        // activity injected only once.
        if (injected) {
            return;
        }
        injected = true;

        ((SettingsActivityEntryPoint) generatedComponent()).injectSettingsActivity((SettingsActivity) ComponentSupport.cast(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.forActivity(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentHolder componentManager() {
        if (componentManagerCache == null) {
            synchronized (lock) {
                if (componentManagerCache == null) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        injectIfNeeded();
    }
}
