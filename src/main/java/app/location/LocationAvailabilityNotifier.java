/*
 * Carries one LocationAvailability to a LocationCallback when the ListenerHolder delivers it.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;

public final class LocationAvailabilityNotifier implements ListenerHolder.Notifier {
  /**
   * Fixed at construction, so every delivery of this notifier passes the same availability.
   */
  public final LocationAvailability availability;

  public LocationAvailabilityNotifier(LocationCallbackBridge locationCallbackBridge, LocationAvailability locationAvailability) {
    this.availability = locationAvailability;
  }

  @Override
  public final void notifyListener(Object listener) {
    ((LocationCallback) listener).onLocationAvailability(this.availability);
  }

  /**
   * A failed delivery, such as to a cleared holder, is ignored and the availability change is
   * dropped.
   */
  @Override
  public final void onNotifyListenerFailed() {
  }
}
