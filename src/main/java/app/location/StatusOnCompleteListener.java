/*
 * Turns a Task's completion into a Status on a pending-result holder. Success gives
 * RESULT_SUCCESS, cancellation gives RESULT_CANCELED, an ApiException gives its own Status, and
 * any other failure gives RESULT_INTERNAL_ERROR.
 */
package app.location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class StatusOnCompleteListener implements OnCompleteListener {
   public final BaseImplementation.ResultHolder resultHolder;

   public StatusOnCompleteListener(BaseImplementation.ResultHolder resultHolder) {
      this.resultHolder = resultHolder;
   }

   public void onComplete(Task task) {
      BaseImplementation.ResultHolder holder = this.resultHolder;
      if (task.isSuccessful()) {
         holder.setResult(Status.RESULT_SUCCESS);
      } else if (task.isCanceled()) {
         holder.setFailedResult(Status.RESULT_CANCELED);
      } else {
         Exception exception = task.getException();
         // instanceof is false for null, so a failure without an ApiException falls through to
         // RESULT_INTERNAL_ERROR.
         if (exception instanceof ApiException) {
            holder.setFailedResult(((ApiException)exception).getStatus());
         } else {
            holder.setFailedResult(Status.RESULT_INTERNAL_ERROR);
         }
      }

   }
}
