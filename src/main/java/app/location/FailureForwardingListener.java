/*
 * Copies a failed Task's exception into another TaskCompletionSource. Successful completions are
 * ignored, so the target must get its result some other way.
 */
package app.location;

import com.google.android.gms.internal.location.zzdz;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Objects;

public final class FailureForwardingListener implements OnCompleteListener {
   public final TaskCompletionSource taskSource;

   public FailureForwardingListener(TaskCompletionSource taskSource) {
      this.taskSource = taskSource;
   }

   public void onComplete(Task task) {
      int v = zzdz.zze;
      if (!task.isSuccessful()) {
         TaskCompletionSource taskSource = this.taskSource;
         Exception exception = task.getException();
         // A cancelled task is unsuccessful but has no exception, so in that case requireNonNull
         // throws NullPointerException.
         Objects.requireNonNull(exception);
         // trySetException does nothing if taskSource has already been completed.
         taskSource.trySetException(exception);
      }
   }
}
