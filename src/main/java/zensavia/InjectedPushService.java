/*
 * Messaging service base that injects the concrete push service from a lazily built component when
 * the service is created. getComponentManager builds the manager once under a lock. injectMembers
 * runs at most once, and onCreate calls it before super.onCreate.
 */
package zensavia;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.pritefen.notifications.PushNotificationService;

import componentmanagers.ComponentManager;
import injectsupport.ComponentHolder;
import generated.ComponentSupport;

public abstract class InjectedPushService extends FirebaseMessagingService implements ComponentHolder {

  /**
   * volatile so the double-checked locking in getComponentManager publishes a fully built manager
   * to other threads.
   */
  private volatile ComponentManager componentManager;
  private final Object componentLock = new Object();
  private boolean injected = false;

  public final ComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public ComponentManager createComponentManager() {
    return new ComponentManager(this );
  }

  public void injectMembers( ) {
    if (!injected) {
      // The flag is set before the injection call, so a repeated call or an injection that throws
      // does not inject again.
      injected = true;
      ( (PushServiceInjector) ( generatedComponent())).inject(((PushNotificationService) ( ComponentSupport.cast(this))));
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // Injection runs before super.onCreate, so the injected fields are already set when the base
    // service's onCreate runs.
    injectMembers();
    super.onCreate();
  }
}
