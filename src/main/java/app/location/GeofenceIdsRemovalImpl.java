/*
 * Pending-result form of GeofenceIdsRemovalCall. Once connected, it passes the id list wrapped by
 * zzem.zza to zzF, together with the value zzcr.a builds from this call. Failures are reported as
 * their bare Status through LocationResultImpl.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.internal.location.zzcr;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.location.zzem;

import java.util.List;

public final class GeofenceIdsRemovalImpl extends LocationResultImpl {
   public final List geofenceIds;

   public GeofenceIdsRemovalImpl(zzcr callType, GoogleApiClient client, List geofenceIds) {
      super(client);
      this.geofenceIds = geofenceIds;
   }

   @Override
   public final void doExecute(Api.AnyClient client) throws RemoteException {
      ((zzdz) client).zzF(zzem.zza(geofenceIds), zzcr.a(this));
   }
}
