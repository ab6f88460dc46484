/*
 * Base for activity recognition calls made through a GoogleApiClient: subclasses run their request
 * in d, and the outcome is reported as a Status.
 */
package app.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.location.ActivityRecognition;

public abstract class ActivityRecognitionMethod extends BaseImplementation.ApiMethodImpl {
  public ActivityRecognitionMethod(GoogleApiClient googleApiClient) {
    // Ties every subclass to ActivityRecognition.API, so the call is routed to the client built
    // for that API.
    super(ActivityRecognition.API, googleApiClient);
  }

  @Override
  public final Result createFailedResult(Status status) {
    // A failure carries no richer payload, so the failing Status itself becomes the result.
    return status;
  }

  @Override
  public final void setResult(Object result) {
    // Passes the untyped result on to the Result-typed setter; anything that is not a Result
    // throws ClassCastException.
    super.setResult((Result) result);
  }
}
