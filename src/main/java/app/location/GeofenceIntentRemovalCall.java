/*
 * Follows the same path as GeofenceIdsRemovalCall, but is keyed by a PendingIntent. The intent is
 * wrapped with zzem.zzb instead of zzem.zza before going to zzF with the caller's
 * TaskCompletionSource, so one client method serves both forms.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.internal.location.zzem;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class GeofenceIntentRemovalCall implements RemoteCall {
   public final PendingIntent pendingIntent;

   public GeofenceIntentRemovalCall(PendingIntent pendingIntent) {
      this.pendingIntent = pendingIntent;
   }

   public void accept(Object service, Object resultCallback) throws RemoteException {
      TaskCompletionSource taskSource = (TaskCompletionSource)resultCallback;
      ((zzdz)service).zzF(zzem.zzb(this.pendingIntent), taskSource);
   }
}
