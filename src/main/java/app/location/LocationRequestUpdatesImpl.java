/*
 * Pending-result form of LocationRequestCall. Once connected, it wraps holder in a
 * HolderListenerRegistration and passes it to zzs. The request and the value zzbb.a builds from
 * this call go with it.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.internal.location.zzbb;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.location.LocationRequest;

public final class LocationRequestUpdatesImpl extends FusedLocationApiImpl {
   public final ListenerHolder holder;
   public final LocationRequest request;

   public LocationRequestUpdatesImpl(zzbb callType, GoogleApiClient client, ListenerHolder holder, LocationRequest request) {
      super(client);
      this.holder = holder;
      this.request = request;
   }

   /**
    * A new HolderListenerRegistration is made on each run, but it always wraps the same holder.
    */
   @Override
   public final void doExecute(Api.AnyClient client) throws RemoteException {
      ((zzdz)client).zzs(new HolderListenerRegistration(this.holder), this.request, zzbb.a(this));
   }
}
