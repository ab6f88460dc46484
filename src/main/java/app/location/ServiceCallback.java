/*
 * Service callback that completes a task from the response status alone and forwards its second
 * callback to a delegate zzz.
 */
package app.location;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.location.zzl;
import com.google.android.gms.internal.location.zzq;
import com.google.android.gms.location.zzz;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ServiceCallback extends zzq {
  public final zzz delegate;
  public final TaskCompletionSource taskCompletionSource;

  public ServiceCallback(TaskCompletionSource taskCompletionSource2, zzz delegate) {
    this.taskCompletionSource = taskCompletionSource2;
    this.delegate = delegate;
  }

  @Override
  public final void zzd(zzl response) {
    // Only the status is used: success completes the task with null, and any other status fails it
    // with an ApiException.
    TaskUtil.setResultOrApiException(response.getStatus(), this.taskCompletionSource);
  }

  @Override
  public final void zze() throws RemoteException {
    // A RemoteException from the delegate propagates to whoever invoked this callback.
    this.delegate.zze();
  }
}
