/*
 * Base for this package's pending-result calls that use the API key zzbi.zzb. It reports any
 * failure as the Status itself and accepts results typed as Object.
 */
package app.location;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BaseImplementation;
import com.google.android.gms.internal.location.zzbi;

public abstract class LocationResultImpl extends BaseImplementation.ApiMethodImpl {
   public LocationResultImpl(GoogleApiClient client) {
      super(zzbi.zzb, client);
   }

   @Override
   public final Result createFailedResult(Status status) {
      // The failed result is the Status passed in, so callers inspect it directly.
      return status;
   }

   @Override
   public final void setResult(Object result) {
      // The cast throws ClassCastException for a value that is not a Result.
      super.setResult((Result)result);
   }
}
