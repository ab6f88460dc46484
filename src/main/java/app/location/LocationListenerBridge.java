/*
 * LocationListener counterpart of LocationCallbackBridge. zzd wraps each Location in a
 * LocationChangedNotifier and zze sends a LocationListenerNotifier, both through the holder from
 * registry.zza(). registerHolder passes a holder to registry.zzb and returns this, and zzf clears
 * the holder's listener.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzdr;
import com.google.android.gms.location.zzy;

public final class LocationListenerBridge extends zzy {
   public final zzdr registry;

   public LocationListenerBridge(zzdr registry) {
      this.registry = registry;
   }

   public final LocationListenerBridge registerHolder(ListenerHolder holder) {
      this.registry.zzb(holder);
      return this;
   }

   public final zzdr getRegistry() {
      return this.registry;
   }

   @Override
   public final void zzd(Location location) {
      this.registry.zza().notifyListener(new LocationChangedNotifier(this, location));
   }

   @Override
   public final void zze() {
      this.registry.zza().notifyListener(new LocationListenerNotifier(this));
   }

   public final void zzf() {
      // Once cleared, the holder has no listener, so later notifiers from zzd or zze are not
      // delivered.
      this.registry.zza().clear();
   }
}
