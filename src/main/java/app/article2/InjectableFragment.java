/*
 * Base fragment that lazily builds a FragmentComponentFactory, asks it for a generated component
 * and uses that component once, on attach, to inject the owning ArticleDetailNativeFragment. Both
 * onAttach overloads create a wrapped context and run injection, and flags make each step happen
 * only once. getContext, the layout inflater and the default view-model factory are all routed
 * through the factory's helpers or ViewModelFactories.
 */
package app.article2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pritefen.article.ArticleDetailNativeFragment;

import fragmentcomponents.FragmentComponentFactory;

import components.ComponentSupport;
import components.GeneratedComponent;
import components.Preconditions2;

import contexts.ContextHelper;

import viewmodels.ViewModelFactories;

/**
 * A base class for article fragments that implements {@link GeneratedComponent}
 * through a {@link FragmentComponentFactory}.
 */
public abstract class InjectableFragment extends Fragment implements GeneratedComponent {

    // Wrapped context handed out by getContext()
    private ContextWrapper contextWrapper;

    /**
     * Recorded together with the wrapper; lets getContext keep returning the wrapper when the base
     * context is null.
     */
    private boolean contextReady;
    /**
     * volatile so the unlocked read in getComponentManager sees a fully built factory.
     */
    private volatile FragmentComponentFactory componentManager;

    // Lock used to guard the componentManager
    private final Object componentLock = new Object();

    // Injects the fragment's members once.
    public void injectArticleIfNeeded() {
        // Both onAttach overloads call this, and the flag stops the second call from injecting
        // again. The component must implement ArticleInjector and the owner must be an
        // ArticleDetailNativeFragment, or the casts throw ClassCastException.
        if (!injectionDone) {
            injectionDone = true;
            ((ArticleInjector) getGeneratedComponent()).injectArticle(
                    (ArticleDetailNativeFragment) ComponentSupport.getOwner(this)
            );
        }

    }

    public InjectableFragment(@LayoutRes int layoutId) {
        super(layoutId);
    }

    @CallSuper
    @Override
    public Context getContext() {
        // Returns null only when there is no base context and none was marked ready; otherwise it
        // hands out the wrapper, creating it first if needed.
        if (super.getContext() == null && !contextReady) {
            return null;
        } else {
            initContextWrapper();
            return contextWrapper;
        }
    }

    @NonNull
    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object getGeneratedComponent() {
        return getComponentManager().getGeneratedComponent();
    }

    /**
     * Returns the {@link FragmentComponentFactory} managed by this Fragment, creating one if necessary.
     */
    public final FragmentComponentFactory getComponentManager() {
        // Double-checked locking: createComponentManager runs at most once even with concurrent
        // callers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Creates a {@link FragmentComponentFactory}.
     */
    public FragmentComponentFactory createComponentManager() {
        return new FragmentComponentFactory(this);
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is set when the wrapper is created.
        super.onAttach(context);
        initContextWrapper();
        injectArticleIfNeeded();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated by this fragment get the factory's inflater context instead of the plain
        // one.
        return inflater.cloneInContext(FragmentComponentFactory.createInflaterContext(inflater, this));
    }

    @Override
    @CallSuper
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach must be to the same activity the existing wrapper was built for.
        Preconditions2.checkArgument(
                contextWrapper == null || FragmentComponentFactory.getActivity(contextWrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        );
        initContextWrapper();
        injectArticleIfNeeded();
    }

    private boolean injectionDone = false;

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentFactory.createContextWrapper(super.getContext(), this);
            contextReady = ContextHelper.isContextReady(super.getContext());
        }
    }

}
