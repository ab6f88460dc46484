/*
 * Carries one DeviceOrientation to a listener: the ListenerHolder calls notifyListener with its
 * DeviceOrientationListener, and the stored orientation is passed on.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.DeviceOrientation;
import com.google.android.gms.location.DeviceOrientationListener;

public final class DeviceOrientationNotifier implements ListenerHolder.Notifier {
  /**
   * Stored once at construction; each delivery of this notifier hands over the same object.
   */
  public final DeviceOrientation orientation;

  public DeviceOrientationNotifier(DeviceOrientationDispatcher deviceOrientationDispatcher, DeviceOrientation deviceOrientation) {
    this.orientation = deviceOrientation;
  }

  @Override
  public final void notifyListener(Object listener) {
    ((DeviceOrientationListener) listener).onDeviceOrientationChanged(this.orientation);
  }

  /**
   * Nothing is done when delivery fails, for example after the holder was cleared, so the update
   * is dropped.
   */
  @Override
  public final void onNotifyListenerFailed() {
  }
}
