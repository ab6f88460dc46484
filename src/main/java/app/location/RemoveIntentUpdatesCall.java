/*
 * RemoteCall that sends one PendingIntent to zzn on the connected zzg client's bound service. It
 * wraps the caller's TaskCompletionSource in a TaskResultHolder and checks both the intent and the
 * holder. It then passes a StatusCallback over that holder, so the service's Status reaches the
 * task.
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

public final class RemoveIntentUpdatesCall implements RemoteCall {
   public final PendingIntent pendingIntent;

   public RemoveIntentUpdatesCall(PendingIntent pendingIntent) {
      this.pendingIntent = pendingIntent;
   }

   public void accept(Object service, Object resultCallback) throws RemoteException {
      TaskCompletionSource taskSource = (TaskCompletionSource)resultCallback;
      zzg client = (zzg)service;
      Api.ClientKey clientKey = zzaj.a;
      TaskResultHolder holder = new TaskResultHolder(taskSource);
      PendingIntent intent = this.pendingIntent;
      // A null intent throws NullPointerException here, before the service is reached.
      Preconditions.checkNotNull(intent, "PendingIntent must be specified.");
      Preconditions.checkNotNull(holder, "ResultHolder not provided.");
      // The callback carries the holder, so the reply from zzn completes taskSource.
      StatusCallback callback = new StatusCallback(holder);
      ((zzv)client.getService()).zzn(intent, callback);
   }
}
