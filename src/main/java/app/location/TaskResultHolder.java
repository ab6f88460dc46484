/*
 * Adapts the result-holder callback used with StatusCallback to a TaskCompletionSource: a Status
 * given as a result completes the task, and a failure status fails it.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultHolder implements BaseImplementation.ResultHolder {
  public final TaskCompletionSource taskCompletionSource;

  public TaskResultHolder(TaskCompletionSource taskCompletionSource2) {
    // A null source throws here, at construction, rather than later when a result arrives.
    Preconditions.checkNotNull(taskCompletionSource2);
    this.taskCompletionSource = taskCompletionSource2;
  }

  @Override
  public final void setFailedResult(Status status) {
    // A null failure status is ignored, and the task stays pending.
    if (status != null) {
      this.taskCompletionSource.setException(new ApiException(status));
    }
  }

  @Override
  public final void setResult(Object obj) {
    // The result must be a Status; success completes the task with null, and any other status
    // fails it with an ApiException.
    TaskUtil.setResultOrApiException((Status) obj, null, this.taskCompletionSource);
  }
}
