/*
 * Base fragment that builds a dependency component lazily and injects the concrete settings
 * fragment once when it attaches. It wraps the host context so that getContext, the layout
 * inflater and the view-model factory all resolve through the component. Both onAttach overloads
 * create the wrapped context before injecting. The component manager is built once under a lock
 * and shared by every call to generatedComponent.
 */
package settings.dynamic.compose;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import com.pritefen.settings.dynamic.view.ZalbeNorFragment;

import fragmentcomponents.FragmentComponentFactory;
import contexts.ContextHelper;
import injectsupport.ComponentHolder;
import components.ComponentSupport;
import components.Preconditions2;
import viewmodels.ViewModelFactories;

public abstract class InjectedSettingsFragment extends Fragment implements ComponentHolder {

  private ContextWrapper componentContext;
  /**
   * Records whether the base context was ready when the wrapper was built. getContext uses it to
   * decide whether to return the wrapper while the base context is null.
   */
  private boolean contextReady;
  /**
   * volatile so the double-checked locking in getComponentManager publishes a fully built manager
   * to other threads.
   */
  private volatile FragmentComponentFactory componentManager;
  private final Object componentLock = new Object();
  /**
   * Prevents a second injection, since both onAttach overloads call inject.
   */
  private boolean injected = false;

  private void initializeContext() {
    // The wrapper is built only once. Later attaches reuse the first wrapper and the readiness
    // flag recorded with it.
    if (componentContext == null) {
      componentContext = FragmentComponentFactory.createContextWrapper(super.getContext(), this);
      contextReady = ContextHelper.isContextReady(super.getContext());
    }
  }

  public final FragmentComponentFactory getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentFactory createComponentManager() {
    return new FragmentComponentFactory(this);
  }
  public void inject( ) {
    if (!injected) {
      // The flag is set before the injection call, so an injection that throws is not retried.
      injected = true;
      ( (SettingsInjector) ( generatedComponent())).inject(((ZalbeNorFragment) ( ComponentSupport.getOwner(this))));
    }
  }
  // Returns the wrapped context, or null while detached unless the flag allows otherwise
  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextReady) {
      return null;
    }
    initializeContext();
    return componentContext;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so view models can be created through the component.
    return ViewModelFactories.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initializeContext();

    inject();
 }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // The inflater is cloned with a context built from this fragment, so views it inflates can
    // reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentFactory.createInflaterContext(inflater, this));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Fails when the fragment is attached to a different activity than the one its existing
    // wrapper was built on, because the wrapper is never rebuilt.
    Preconditions2.checkArgument(
            componentContext == null || FragmentComponentFactory.findActivity(componentContext) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not"
                    + " be retained.");
    initializeContext();

    inject();
  }
}
