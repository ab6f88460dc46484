/*
 * RemoteCall that sends one PendingIntent to zzk on the connected zzg client's bound service. It
 * wraps the caller's TaskCompletionSource in a TaskResultHolder and passes a StatusCallback over
 * it, so the service's reply reaches the task.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.StatusCallback;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzaj;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.internal.location.zzv;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RequestIntentRemovalCall implements RemoteCall {
   public final PendingIntent pendingIntent;

   public RequestIntentRemovalCall(PendingIntent pendingIntent) {
      this.pendingIntent = pendingIntent;
   }

   public void accept(Object service, Object resultCallback) throws RemoteException {
      TaskCompletionSource taskSource = (TaskCompletionSource)resultCallback;
      zzg client = (zzg)service;
      Api.ClientKey clientKey = zzaj.a;
      TaskResultHolder holder = new TaskResultHolder(taskSource);
      // Only the holder is checked; the intent goes to zzk as stored.
      Preconditions.checkNotNull(holder, "ResultHolder not provided.");
      // The callback carries the holder, so the Status from zzk completes taskSource.
      StatusCallback callback = new StatusCallback(holder);
      ((zzv)client.getService()).zzk(this.pendingIntent, callback);
   }
}
