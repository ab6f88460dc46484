/*
 * Prepares a SettingsFragment for injection when it attaches. Each attach path builds the context
 * wrapper once, then inject casts o() from the cached component manager to
 * SettingsFragmentEntryPoint and passes xv.e_2.a(this) cast to SettingsFragment, guarded so this
 * happens at most once. After that, getContext and the layout inflater expose the wrapper rather
 * than the host's context.
 */
package app.inject.settings;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pritefen.settings.SettingsFragment;

public abstract class HiltSettingsFragmentBase extends Fragment implements xv.c_2 {

    private ContextWrapper contextWrapper;
    /**
     * Read by getContext: when this is false and super.getContext() is null, getContext returns
     * null rather than creating or returning a wrapper.
     */
    private boolean parentContextAvailable;

    private volatile vv.f_2 componentManagerCache;
    private final Object lock = new Object();
    private boolean injected = false;

    public HiltSettingsFragmentBase() {
        super();
    }

    private void ensureContext() {
        if (contextWrapper == null) {
            contextWrapper = vv.f_2.b(super.getContext(), this);
            parentContextAvailable = rv.a_2.a(super.getContext());
        }
    }

    /**
     * Double-checked locking: after the first build the lock is skipped, and the recheck inside it
     * keeps createComponentManager from running twice under contention.
     */
    public final vv.f_2 componentManager() {
        if ((componentManagerCache == null)) {
            synchronized ((lock)) {
                if ((componentManagerCache == null)) {
                    componentManagerCache = createComponentManager();
                }
            }
        }
        return componentManagerCache;
    }

    /**
     * Creates the component manager. Override to augment creation.
     */
    public vv.f_2 createComponentManager() {
        return new vv.f_2(this);
    }


    public void inject() {
        if ((!injected)) {
            injected = true;
            ((SettingsFragmentEntryPoint) o()).injectFragment(((SettingsFragment) xv.e_2.a(this)));
        }
    }


    @Override
    public Context getContext() {
        // Example: a fragment that has never attached gets null here. One that attached with the
        // flag set true keeps getting the same wrapper even once super.getContext() is null.
        if ((super.getContext() == null) && (!parentContextAvailable)) {
            return null;
        }
        ensureContext();
        return contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return uv.a_2.b(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object o() {
        return componentManager().o();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContext();
        inject();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
        return localInflater.cloneInContext(vv.f_2.c(localInflater, this));
    }

    // A fragment attached again to another activity would keep a wrapper around the old one.
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // True only for the first attach, when no wrapper exists, or when vv.f_2.d of the existing
        // wrapper is this same activity object.
        xv.d_2.c((wrapper == null) || (vv.f_2.d(wrapper) == activity), "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContext();
        inject();
    }
}
