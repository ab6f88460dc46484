/*
 * Notifier that LocationListenerBridge.zze creates. On delivery it ignores the listener and calls
 * zzc on the bridge's registry, so that call runs on the holder's delivery thread.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationListener;

public final class LocationListenerNotifier implements ListenerHolder.Notifier {
   public final LocationListenerBridge owner;

   public LocationListenerNotifier(LocationListenerBridge owner) {
      this.owner = owner;
   }

   @Override
   public final void notifyListener(Object listener) {
      LocationListener locationListener = (LocationListener)listener;
      this.owner.getRegistry().zzc();
   }

   /**
    * A failed delivery does nothing.
    */
   @Override
   public final void onNotifyListenerFailed() {
   }
}
