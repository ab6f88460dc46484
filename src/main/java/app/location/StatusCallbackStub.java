package app.location;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzaj;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Binder stub that receives a Status from the service and completes its task, with null on success
 * or an ApiException otherwise.
 */
public final class StatusCallbackStub extends IStatusCallback.Stub {
    public final TaskCompletionSource taskCompletionSource;

    public StatusCallbackStub(zzaj api, TaskCompletionSource taskCompletionSource2) {
        this.taskCompletionSource = taskCompletionSource2;
    }

    @Override
    public final void onResult(Status status) {
        // Example: a failing status becomes an ApiException whose getStatus returns that same
        // status.
        TaskUtil.setResultOrApiException(status, this.taskCompletionSource);
    }
}
