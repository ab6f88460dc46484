/*
 * RemoteCall that passes a ListenerRegistration and a LocationRequest, with the caller's
 * TaskCompletionSource, to zzs on the connected client. LocationRequestUpdatesImpl reaches the
 * same zzs from the pending-result path.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationRequestCall implements RemoteCall {
   public final ListenerRegistration registry;
   public final LocationRequest locationRequest;

   public LocationRequestCall(ListenerRegistration registry, LocationRequest locationRequest) {
      this.registry = registry;
      this.locationRequest = locationRequest;
   }

   /**
    * The framework supplies service and resultCallback as Object. The casts throw
    * ClassCastException for any other types, before zzs is called.
    */
   public void accept(Object service, Object resultCallback) throws RemoteException {
      TaskCompletionSource taskSource = (TaskCompletionSource)resultCallback;
      zzdz client = (zzdz)service;
      Api.ClientKey clientKey = zzbi.a;
      // The arguments go in registry, request, task-source order. LocationRequestPendingCall has
      // the same shape but calls zzt instead.
      client.zzs(this.registry, this.locationRequest, taskSource);
   }
}
