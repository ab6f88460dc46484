/*
 * Remote call that passes the stored PendingIntent to zzp on the connected zzg client and then
 * completes the task with null.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.internal.location.zzaj;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class RemoveUpdatesByIntentCall implements RemoteCall {
    public final PendingIntent pendingIntent;

    public RemoveUpdatesByIntentCall(PendingIntent pendingIntent2) {
        this.pendingIntent = pendingIntent2;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        zzg client = (zzg) obj;
        Api.ClientKey clientKey = zzaj.a;
        client.zzp(this.pendingIntent);
        // The task succeeds with null as soon as zzp returns. If zzp throws, accept exits before
        // this line and the task is not completed here.
        taskCompletionSource.setResult(null);
    }
}
