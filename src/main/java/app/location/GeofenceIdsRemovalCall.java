/*
 * RemoteCall that carries a list of geofence ids. When run, it wraps the list with zzem.zza and
 * passes it, with the caller's TaskCompletionSource, to zzF on the connected client.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.location.zzem;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.List;

public final class GeofenceIdsRemovalCall implements RemoteCall {
   /**
    * Raw List held by reference, so later changes made by the caller are seen when accept runs.
    */
   public final List geofenceIds;

   public GeofenceIdsRemovalCall(List geofenceIds) {
      this.geofenceIds = geofenceIds;
   }

   public void accept(Object service, Object resultCallback) throws RemoteException {
      TaskCompletionSource taskSource = (TaskCompletionSource)resultCallback;
      ((zzdz)service).zzF(zzem.zza(this.geofenceIds), taskSource);
   }
}
