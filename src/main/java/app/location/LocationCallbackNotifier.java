/*
 * Notifier that LocationCallbackBridge.zzf creates. On delivery it ignores the listener and calls
 * zzc on the bridge's registry, so that call runs on the holder's delivery thread.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.location.LocationCallback;

public final class LocationCallbackNotifier implements ListenerHolder.Notifier {
   public final LocationCallbackBridge owner;

   public LocationCallbackNotifier(LocationCallbackBridge owner) {
      this.owner = owner;
   }

   @Override
   public final void notifyListener(Object listener) {
      LocationCallback callback = (LocationCallback)listener;
      this.owner.getRegistry().zzc();
   }

   /**
    * A failed delivery does nothing.
    */
   @Override
   public final void onNotifyListenerFailed() {
   }
}
