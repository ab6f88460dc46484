/*
 * Wraps a zzb request and a PendingIntent as a RemoteCall. When run against the connected zzg
 * client, it wraps the caller's TaskCompletionSource in a TaskResultHolder and checks that the
 * request, intent and holder are non-null. It then passes all three, with a StatusCallback over
 * that holder, to zzi on the client's bound service.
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
import com.google.android.gms.location.zzb;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ActivityRecognitionCall implements RemoteCall {
   public final zzb activityRequest;
   public final PendingIntent pendingIntent;

   public ActivityRecognitionCall(zzb activityRequest, PendingIntent pendingIntent) {
      this.activityRequest = activityRequest;
      this.pendingIntent = pendingIntent;
   }

   public void accept(Object service, Object resultCallback) throws RemoteException {
      TaskCompletionSource taskSource = (TaskCompletionSource)resultCallback;
      zzg client = (zzg)service;
      Api.ClientKey clientKey = zzaj.a;
      TaskResultHolder holder = new TaskResultHolder(taskSource);
      zzb request = this.activityRequest;
      // checkNotNull throws NullPointerException with this message, so a null request or intent
      // fails the call before getService is reached.
      Preconditions.checkNotNull(request, "ActivityRecognitionRequest can't be null.");
      PendingIntent intent = this.pendingIntent;
      Preconditions.checkNotNull(intent, "PendingIntent must be specified.");
      Preconditions.checkNotNull(holder, "ResultHolder not provided.");
      // The service reports its Status through this callback, which hands it to holder and so on
      // to taskSource.
      StatusCallback callback = new StatusCallback(holder);
      ((zzv)client.getService()).zzi(request, intent, callback);
   }
}
