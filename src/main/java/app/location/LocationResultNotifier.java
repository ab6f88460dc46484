/*
 * Carries one LocationResult to a LocationCallback when the ListenerHolder delivers it.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

public final class LocationResultNotifier implements ListenerHolder.Notifier {
  /**
   * Fixed at construction, so each delivery passes the same result object.
   */
  public final LocationResult result;

  public LocationResultNotifier(LocationCallbackBridge locationCallbackBridge, LocationResult locationResult) {
    this.result = locationResult;
  }

  @Override
  public final void notifyListener(Object listener) {
    ((LocationCallback) listener).onLocationResult(this.result);
  }

  /**
   * Failed delivery, for example to a cleared holder, is ignored and the result is dropped.
   */
  @Override
  public final void onNotifyListenerFailed() {
  }
}
