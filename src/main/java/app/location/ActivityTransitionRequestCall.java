/*
 * Remote call that sends a stored ActivityTransitionRequest and PendingIntent to the service
 * behind the connected zzg client. When the framework runs accept with that client and a
 * TaskCompletionSource, the request and intent are checked and the source is wrapped, so the
 * status the service reports back completes the task. The task is not completed in accept itself;
 * it finishes only through the StatusCallback.
 */
package app.location;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.api.internal.StatusCallback;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.location.zzaj;
import com.google.android.gms.internal.location.zzg;
import com.google.android.gms.internal.location.zzv;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ActivityTransitionRequestCall implements RemoteCall {
    /**
     * Stored as given and checked only when accept runs, not at construction.
     */
    public final ActivityTransitionRequest request;
    public final PendingIntent pendingIntent;

    public ActivityTransitionRequestCall(ActivityTransitionRequest activityTransitionRequest, PendingIntent pendingIntent2) {
        this.request = activityTransitionRequest;
        this.pendingIntent = pendingIntent2;
    }

    @Override
    public final void accept(Object obj, Object obj2) throws RemoteException {
        // The framework passes the connected client first and the task source second; the casts
        // fail for any other client type.
        TaskCompletionSource taskCompletionSource = (TaskCompletionSource) obj2;
        BaseGmsClient client = (zzg) obj;
        Api.ClientKey clientKey = zzaj.a;
        // TaskResultHolder turns the service's Status into task success or an ApiException.
        TaskResultHolder taskResultHolder = new TaskResultHolder(taskCompletionSource);
        ActivityTransitionRequest activityTransitionRequest = this.request;
        // These checks run before the service is reached, so a missing request or intent throws
        // NullPointerException with this message and no remote call is made.
        Preconditions.checkNotNull(activityTransitionRequest, "activityTransitionRequest must be specified.");
        PendingIntent pendingIntent2 = this.pendingIntent;
        Preconditions.checkNotNull(pendingIntent2, "PendingIntent must be specified.");
        Preconditions.checkNotNull(taskResultHolder, "ResultHolder not provided.");
        // StatusCallback carries the holder across the service boundary, and its status result is
        // what finally completes the task.
        StatusCallback statusCallback = new StatusCallback(taskResultHolder);
        ((zzv) client.getService()).zzj(activityTransitionRequest, pendingIntent2, statusCallback);
    }
}
