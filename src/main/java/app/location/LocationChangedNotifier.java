/*
 * Carries one Location to a LocationListener. LocationListenerBridge.zzd creates it, and the
 * holder then calls notifyListener with its listener, which receives onLocationChanged.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class LocationChangedNotifier implements ListenerHolder.Notifier {
   public final Location location;

   public LocationChangedNotifier(LocationListenerBridge owner, Location location) {
      this.location = location;
   }

   @Override
   public final void notifyListener(Object listener) {
      ((LocationListener)listener).onLocationChanged(this.location);
   }

   /**
    * A failed delivery is ignored, so that location is simply dropped.
    */
   @Override
   public final void onNotifyListenerFailed() {
   }
}
