package app.inject.settings;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.pritefen.settings.SettingsActivity;

/**
 * Injection runs once, from the context listener registered in the constructor.
 */
public abstract class HiltSettingsActivityBase extends AppCompatActivity implements xv.c_2 {

    private vv.g_2 componentHolder;

    private volatile vv.a_2 componentManagerCache;
    private final Object lock = new Object();
    private boolean injected = false;

    public HiltSettingsActivityBase() {
        super();
        // Registered in the constructor, before any lifecycle callback can fire.
        addContextListener();
    }

    /**
     * Hands the default view-model creation extras to the component holder when it asks for them.
     */
    private void injectIfNeeded() {
        // Here componentHolder stays null, and onDestroy skips it.
        if (!(getApplication() instanceof xv.b_2)) {
            return;
        }

        componentHolder = componentManager().b();

        if (componentHolder.b()) {
            componentHolder.c(getDefaultViewModelCreationExtras());
        }
    }

    /**
     * Creates the component manager. Override to augment creation.
     */
    public vv.a_2 createComponentManager() {
        return new vv.a_2(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Null if onCreate never ran or the application check returned early.
        if (componentHolder != null) {
            componentHolder.a();
        }
    }

    private void addContextListener() {
        addOnContextAvailableListener(new f.b_2() {
            @Override
            public void a(Context context) {
                inject();
            }
        });
    }

    public void inject() {
        if (injected) {
            return;
        }
        // The flag is set first, so later context callbacks return at once.
        injected = true;

        ((SettingsActivityEntryPoint) o()).injectActivity((SettingsActivity) xv.e_2.a(this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return uv.a_2.a(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object o() {
        return componentManager().o();
    }

    public final vv.a_2 componentManager() {
        // The field is volatile, so a non-null read sees a fully built manager; the lock creates
        // it once.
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
