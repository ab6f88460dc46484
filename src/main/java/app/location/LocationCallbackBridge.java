/*
 * Receives callbacks through its zzv overrides and re-dispatches each one to the listener held by
 * registry.zza(), wrapped in a notifier. Results use LocationResultNotifier, availability uses
 * LocationAvailabilityNotifier, and zzf uses LocationCallbackNotifier. registerHolder passes a
 * holder to registry.zzb and returns this for chaining.
 */
package app.location;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzdr;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.zzv;

public final class LocationCallbackBridge extends zzv {
   public final zzdr registry;

   public LocationCallbackBridge(zzdr registry) {
      this.registry = registry;
   }

   public final LocationCallbackBridge registerHolder(ListenerHolder holder) {
      this.registry.zzb(holder);
      return this;
   }

   public final zzdr getRegistry() {
      return this.registry;
   }

   @Override
   public final void zzd(LocationResult locationResult) {
      // ListenerHolder.notifyListener runs the notifier on the holder's own thread or executor,
      // not inline in this callback.
      this.registry.zza().notifyListener(new LocationResultNotifier(this, locationResult));
   }

   @Override
   public final void zze(LocationAvailability locationAvailability) {
      this.registry.zza().notifyListener(new LocationAvailabilityNotifier(this, locationAvailability));
   }

   @Override
   public final void zzf() {
      this.registry.zza().notifyListener(new LocationCallbackNotifier(this));
   }

   public final void zzg() {
      // After clear, the holder has no listener, so any later notifier is not delivered.
      this.registry.zza().clear();
   }
}
