/*
 * RemoteCall that passes a ListenerRegistration and a LocationRequest, with the caller's
 * TaskCompletionSource, to zzt on the connected client. It mirrors LocationRequestCall except for
 * the method called, and LocationUpdatesImpl reaches the same zzt from the pending-result path.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class LocationRequestPendingCall implements RemoteCall {
   public final ListenerRegistration registry;
   public final LocationRequest locationRequest;

   public LocationRequestPendingCall(ListenerRegistration registry, LocationRequest locationRequest) {
      this.registry = registry;
      this.locationRequest = locationRequest;
   }

   /**
    * The framework supplies service and resultCallback as Object. The casts throw
    * ClassCastException for any other types, before zzt is called.
    */
   public void accept(Object service, Object resultCallback) throws RemoteException {
      TaskCompletionSource taskSource = (TaskCompletionSource)resultCallback;
      zzdz client = (zzdz)service;
      Api.ClientKey clientKey = zzbi.a;
      client.zzt(this.registry, this.locationRequest, taskSource);
   }
}
