/*
 * Pending-result call that, once the client is connected, calls zzB on it. It passes the value
 * zzbb.a returns for this call, so the outcome is tied to this call.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzbb;
import com.google.android.gms.internal.location.zzdz;

public final class FlushLocationsImpl extends FusedLocationApiImpl {
   public FlushLocationsImpl(zzbb unused, GoogleApiClient client) {
      super(client);
   }

   @Override
   public final void doExecute(Api.AnyClient client) throws RemoteException {
      ((zzdz)client).zzB(zzbb.a(this));
   }
}
