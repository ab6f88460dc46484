/*
 * Continuation that copies a Location task's outcome into taskSource and returns null. Success
 * sets the Location as the result, and failure sets the task's exception.
 */
package app.location;

import android.location.Location;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.internal.location.zzbi;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class LocationTaskContinuation implements Continuation {
   public final TaskCompletionSource taskSource;

   public LocationTaskContinuation(TaskCompletionSource taskSource) {
      this.taskSource = taskSource;
   }

   public Object then(Task task) {
      Api.ClientKey clientKey = zzbi.a;
      TaskCompletionSource taskSource = this.taskSource;
      if (task.isSuccessful()) {
         // trySetResult leaves taskSource unchanged if it was already completed.
         taskSource.trySetResult((Location)task.getResult());
      } else {
         Exception exception = task.getException();
         // A cancelled task has no exception, so requireNonNull throws here. That fails the
         // continuation's own task, and taskSource is left untouched.
         Objects.requireNonNull(exception);
         taskSource.trySetException(exception);
      }

      // The continuation's own result is always null; callers read the task of taskSource.
      return null;
   }
}
